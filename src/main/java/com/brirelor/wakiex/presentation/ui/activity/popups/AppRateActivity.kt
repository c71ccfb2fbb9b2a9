package com.brirelor.wakiex.presentation.ui.activity.popups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.updatePadding
import com.google.android.gms.common.api.Status
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import java.util.Locale
import kotlin.math.max
import unnamed.AppRatePresenter
import unnamed.AppRateState
import unnamed.BaseToolbarActivity
import unnamed.ComponentDependencyProvider
import unnamed.ComponentHolder
import unnamed.InstanceProvider
import unnamed.MvpPresenter
import unnamed.PresenterProvider
import kotterknife.bindView
import unnamed.dg5
import dagger.internal.DoubleCheck
import androidx.core.view.WindowInsetsCompat
import unnamed.gh
import unnamed.ic6
import unnamed.m68
import unnamed.mu7
import unnamed.n5
import unnamed.si6
import unnamed.sz7
import unnamed.tp7
import unnamed.xb7

/**
 * Popup that asks for an app rating. Button taps and back presses become reactions sent to
 * AppRatePresenter. There is a real popup and a fake rating popup, each with its own buttons.
 */
class AppRateActivity : BaseToolbarActivity() {

    override fun getPresenterHost(): MvpPresenter<*> {
        // The AppRateData extra is required; `!!` throws if the activity is started without it.
        val appRateData = intent.getParcelableExtra<AppRateData>(ARG_APP_RATE_DATA)!!
        val appComponent = ComponentHolder.getAppComponent(this)
        val appRateDataProvider = InstanceProvider(3, appRateData)
        val firstDependencyProvider = ComponentDependencyProvider(appComponent, 24)
        val secondDependencyProvider = ComponentDependencyProvider(appComponent, 25)
        return DoubleCheck.provider(PresenterProvider(appRateDataProvider, firstDependencyProvider, secondDependencyProvider, 1)).get() as AppRatePresenter
    }

    private val contentView: View by bindView(R.id.content)
    private val popupView: View by bindView(R.id.popup)
    private val titleView: TextView by bindView(R.id.title)
    private val positiveBtn: Button by bindView(R.id.positive)
    private val negativeBtn: Button by bindView(R.id.negative)

    private val fakeRatePopupView: View by bindView(R.id.fakePopup)
    private val fakeRatingView: RatingBar by bindView(R.id.fakeRating)
    private val fakePositiveBtn: View by bindView(R.id.fakePositive)
    private val fakeNegativeBtn: View by bindView(R.id.fakeNegative)

    private val decelerator = DecelerateInterpolator()
    private var currentAnimator: ObjectAnimator? = null
    private var reactionState: AppRateState =
        AppRateState.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_rate)
        supportActionBar?.f()

        // The presenter is read as nullable, so taps that arrive before it is attached are
        // ignored.
        positiveBtn.setOnClickListener { (mvpDelegate.presenter as AppRatePresenter?)?.handleReaction(AppRateReaction.YES) }
        negativeBtn.setOnClickListener { (mvpDelegate.presenter as AppRatePresenter?)?.handleReaction(AppRateReaction.LATER) }

        // The fake popup's buttons send the same reactions as the real ones.
        fakePositiveBtn.setOnClickListener { (mvpDelegate.presenter as AppRatePresenter?)?.handleReaction(AppRateReaction.YES) }
        fakeNegativeBtn.setOnClickListener { (mvpDelegate.presenter as AppRatePresenter?)?.handleReaction(AppRateReaction.LATER) }

        // The fake positive button stays disabled until a rating above zero is picked, and is
        // disabled again if the rating returns to 0.
        fakePositiveBtn.isEnabled = false
        fakeRatingView.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            if (rating > 0f) {
                fakePositiveBtn.isEnabled = true
            } else {
                fakePositiveBtn.isEnabled = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops any running animation so no end listener fires after the activity is destroyed.
        currentAnimator?.cancel()
    }

    /**
     * Never calls super, so back does not finish the activity directly. It sends LATER, and is
     * ignored once the presenter state is DISMISS.
     */
    override fun onBackPressed() {
        val presenter = mvpDelegate.presenter as AppRatePresenter?
        if (presenter != null && presenter.state != AppRateState.DISMISS) {
            presenter.handleReaction(AppRateReaction.LATER)
        }
    }

    private fun showPopup(view: View) {
        // Cancelling also runs the old animator's end listener, so a running hide still sets its
        // view GONE and runs its end action.
        currentAnimator?.cancel()

        // The view starts shifted down by its own height and slides up to translationY 0.
        val height = measureViewHeight(view)
        view.translationY = height
        view.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f)
        animator.duration = 250
        animator.interpolator = decelerator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
            }
        })
        animator.start()
        // Assigned after start(); the cancelled animator's end listener has already cleared the
        // field by then.
        currentAnimator = animator
    }

    private fun hidePopup(view: View, endAction: () -> Unit) {
        currentAnimator?.cancel()

        // Slides the view down by its own height, then sets it GONE and runs endAction.
        val animator = ObjectAnimator.ofFloat(view, "translationY", measureViewHeight(view))
        animator.duration = 250
        animator.interpolator = decelerator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                view.visibility = View.GONE
                endAction()
            }
        })
        animator.start()
        currentAnimator = animator
    }

    private fun fadeInView(view: View, endListener: () -> Unit) {
        currentAnimator?.cancel()

        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f)
        animator.duration = 150
        animator.interpolator = decelerator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                endListener()
            }
        })
        animator.start()
        currentAnimator = animator
    }

    private fun fadeOutView(view: View, endListener: () -> Unit) {
        currentAnimator?.cancel()

        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f)
        animator.duration = 150
        animator.interpolator = decelerator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                endListener()
            }
        })
        animator.start()
        currentAnimator = animator
    }

    // Uses the laid out height, or measures the view against the screen size when it has none yet
    private fun measureViewHeight(view: View): Float {
        val measuredHeight = view.measuredHeight.toFloat().takeIf { it > 0f }
        if (measuredHeight != null) {
            return measuredHeight
        }
        // Needs MarginLayoutParams, otherwise the cast throws. Example: a 1080 px wide screen with
        // 48 px side margins measures at exactly 984 px wide, and at most the screen height.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin,
                View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST))
        return view.measuredHeight.toFloat()
    }

    /**
     * Requests an in-app review through Play Core and finishes the activity once the task
     * completes, whether it succeeds or fails.
     */
    fun requestReview() {
        val context = this.applicationContext ?: this
        val reviewManager = si6(mu7(context))
        val reviewService = reviewManager.e as mu7
        val logger = mu7.c
        logger.b("requestInAppReview (%s)", reviewService.b)
        val connection = reviewService.a
        val task: m68
        // With no connection, the task fails at once with status code -1 instead of being posted.
        if (connection == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", n5.g(logger.e, "Play Store app is either not installed or not the official version"))
            }
            val errorMessages = xb7.a
            val message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                if (!errorMessages.containsKey(-1)) ""
                else (errorMessages[-1] as String?) +
                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                        (xb7.b[-1] as String?) + ")")
            task = gh.w(dg5(Status(-1, message, null, null)))
        } else {
            val taskSource = ic6()
            val callback = tp7(reviewService, taskSource, taskSource)
            val request = sz7(connection, taskSource, taskSource, callback)
            // The request runs on the connection's handler and completes the task through
            // taskSource.
            connection.a().post(request)
            task = taskSource.a
        }
        task.addOnCompleteListener {
            finish()
        }
    }

    override val isProfileAllowed: Boolean
        get() = false

    override val view: Any
        get() = this

    override fun applyWindowInsets(insets: WindowInsetsCompat, keyboardHeight: Float?) {
        // Pads the popups by the larger of the two bottom insets
        val insetsImpl = insets
        val untouchableBarInsets = insetsImpl.getInsets(519)
        val imeInsets = insetsImpl.getInsets(8)
        // Example: bottom insets of 48 and 800 px give 800 px of padding.
        val barsHeight = max(untouchableBarInsets.bottom, imeInsets.bottom)

        fakeRatePopupView.updatePadding(bottom = barsHeight)
        popupView.updatePadding(bottom = barsHeight)
    }

    override val isSecureScreen: Boolean
        get() = false

    companion object {

        private const val ARG_APP_RATE_DATA = "ARG_APP_RATE_DATA"
    }

}

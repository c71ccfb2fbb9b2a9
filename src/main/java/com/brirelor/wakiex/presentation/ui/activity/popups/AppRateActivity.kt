/*
 * Shows an app-rating popup whose steps are chosen elsewhere: the presenter is built through
 * Dagger from the AppRateData in the launch intent, and each State passed to changeState becomes a
 * chain of slide and fade animations. A real popup is reused with different texts, and a separate
 * fake popup has a star rating. Button taps, back presses and the Play in-app review result are
 * passed back to the presenter. All animations share one currentAnimator, so starting any of them
 * cancels the one that is running, and every hide-then-show step is chained through end callbacks.
 */
package com.brirelor.wakiex.presentation.ui.activity.popups

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.updatePadding
import com.google.android.play.core.review.ReviewManagerFactory
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.presentation.dagger.component.popups.DaggerAppRateComponent
import com.brirelor.wakiex.presentation.dagger.module.popups.AppRateModule
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract.IAppRatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract.IAppRateView
import com.brirelor.wakiex.presentation.mvp.contract.popups.AppRateContract.State
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotlin.math.max
import kotterknife.bindView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Popup that asks for an app rating. Button taps and back presses become reactions sent to
 * the presenter. There is a real popup and a fake rating popup, each with its own buttons.
 */
class AppRateActivity : BaseActivity<IAppRateView, IAppRatePresenter>(), IAppRateView {

    /**
     * The intent must carry the extra; if it is missing, the !! throws and presenter creation
     * fails.
     */
    override fun initializePresenter(): IAppRatePresenter {
        val appRateData = intent.getParcelableExtra<AppRateData>(ARG_APP_RATE_DATA)!!
        return DaggerAppRateComponent.builder()
            .appComponent(appComponent)
            .appRateModule(AppRateModule(appRateData))
            .build()
            .getPresenter()
    }

    override fun provideView(): IAppRateView = this

    /**
     * The kotterknife delegates look up their views on first access, so they can only be used
     * after setContentView in onCreate.
     */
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
    /**
     * Holds the single running animation. Each starter cancels it first, and a cancelled
     * ObjectAnimator still calls onAnimationEnd, so the old end callbacks still run.
     */
    private var currentAnimator: ObjectAnimator? = null
    /**
     * Remembered so that Finish can tell whether the fake popup or the real one is on screen.
     */
    private var currentState: State = State.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_rate)
        supportActionBar?.hide()

        positiveBtn.setOnClickListener { presenter?.onPositiveButtonClick() }
        negativeBtn.setOnClickListener { presenter?.onNegativeButtonClick() }

        // The fake popup's buttons answer like the real ones; the positive one first hands over
        // the stars picked.
        fakePositiveBtn.setOnClickListener {
            // The rating is truncated, so 3.5 stars is reported as 3, before the same positive
            // reaction as the real popup.
            presenter?.fakeRatingGot(fakeRatingView.rating.toInt())
            presenter?.onPositiveButtonClick()
        }
        fakeNegativeBtn.setOnClickListener { presenter?.onNegativeButtonClick() }

        // The insets are returned unconsumed after the popups are padded.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            applyWindowInsets(insets)
            insets
        }

        // The fake positive button stays disabled until at least some stars are picked: a rating
        // of 0.0 keeps it off and 3.0 turns it on. Clearing the rating back to 0 turns it off
        // again.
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

        // Cancelling here still runs the running animation's end callback, such as a hide's
        // endAction.
        currentAnimator?.cancel()
    }

    /**
     * Never calls super, so back does not finish the activity directly. It answers LATER, which
     * the presenter ignores once the flow has finished.
     */
    override fun onBackPressed() {
        presenter?.onBackPressed()
    }

    override fun changeState(state: State) {
        // The previous state is read before it is overwritten, because the Finish branch needs it.
        val previous = currentState
        currentState = state
        when (state) {
            State.None -> Unit
            // These three states share popupView and differ only in the title and button texts.
            State.LikePopup -> showRatePopup(R.string.app_rate_like_popup_title, R.string.app_rate_like_popup_positive, R.string.app_rate_like_popup_negative)
            State.StorePopup -> showRatePopup(R.string.app_rate_store_popup_title, R.string.app_rate_store_popup_positive, R.string.app_rate_store_popup_negative)
            State.FeedbackPopup -> showRatePopup(R.string.app_rate_feedback_popup_title, R.string.app_rate_feedback_popup_positive, R.string.app_rate_feedback_popup_negative)
            State.FakeAppRatePopup -> {
                // If the real popup is on screen, it slides out first and the fake popup slides in
                // from its end callback.
                if (popupView.visibility == View.VISIBLE) hidePopup(popupView) { showPopup(fakeRatePopupView) }
                else showPopup(fakeRatePopupView)
            }
            State.AppRatePopup -> {
                // The review request waits until the real popup has fully slid away.
                if (popupView.visibility == View.VISIBLE) hidePopup(popupView) { requestReview() }
                else requestReview()
            }
            State.Finish -> {
                // The open popup slides away, then the dimmed background fades out and the
                // screen closes.
                val openPopup = if (previous == State.FakeAppRatePopup) fakeRatePopupView else popupView
                if (openPopup.visibility == View.VISIBLE) {
                    hidePopup(openPopup) { fadeOutView(contentView) { finish() } }
                } else {
                    fadeOutView(contentView) { finish() }
                }
            }
        }
    }

    override fun openSupportScreen() {
        SupportHelper.openTicketList(this)
    }

    /**
     * If the popup is already visible, it slides out, its texts are swapped while it is GONE, and
     * it slides back in. For example, LikePopup followed by StorePopup never shows the store texts
     * on the like layout.
     */
    private fun showRatePopup(title: Int, positive: Int, negative: Int) {
        val bind = {
            titleView.setText(title)
            positiveBtn.setText(positive)
            negativeBtn.setText(negative)
            showPopup(popupView)
        }
        if (popupView.visibility == View.VISIBLE) hidePopup(popupView, bind) else bind()
    }

    private fun showPopup(view: View) {
        currentAnimator?.cancel()

        // The view starts one full height below its resting place. For example, a height of 600
        // gives translationY 600, which animates to 0 over 250 ms.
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
        // The field is set after cancel and start, so the old animator's end callback, which nulls
        // it, cannot wipe out the new one.
        currentAnimator = animator
    }

    private fun hidePopup(view: View, endAction: () -> Unit) {
        currentAnimator?.cancel()

        // The view slides down by its own height and only becomes GONE at the end, before
        // endAction runs.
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
        // A measured height of 0, as before the first layout, falls through to measuring by hand.
        val measuredHeight = view.measuredHeight.toFloat().takeIf { it > 0f }
        if (measuredHeight != null) {
            return measuredHeight
        }
        // The layout params must be MarginLayoutParams, or this cast throws. For example, a screen
        // width of 1080 with 32 px margins on each side gives an exact width of 1016, and the
        // height may be at most the screen height.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin,
                View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST))
        return view.measuredHeight.toFloat()
    }

    /**
     * Requests an in-app review through Play Core and launches the review flow with the info it
     * gets; once that flow completes, or the request fails, the presenter ends the flow.
     */
    fun requestReview() {
        val context = this.applicationContext ?: this
        val reviewManager = ReviewManagerFactory.create(context)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // launchReviewFlow needs the activity and the ReviewInfo from the first task. The
                // second task's success is what reaches the presenter.
                reviewManager.launchReviewFlow(this, task.result).addOnCompleteListener { flow ->
                    presenter?.appRateFlowFinished(flow.isSuccessful)
                }
            } else {
                presenter?.appRateFlowFinished(false)
            }
        }
    }

    /**
     * Reports false for this screen through the base activity's property.
     */
    override val canShowPopups: Boolean get() = false

    private fun applyWindowInsets(insets: WindowInsetsCompat) {
        // Pads the popups by the larger of the two bottom insets
        val untouchableBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // For example, a 48 px bar and a 700 px keyboard give 700. Both popups get this padding,
        // so whichever is shown clears the larger inset.
        val barsHeight = max(untouchableBarInsets.bottom, imeInsets.bottom)

        fakeRatePopupView.updatePadding(bottom = barsHeight)
        popupView.updatePadding(bottom = barsHeight)
    }

    companion object {

        private const val ARG_APP_RATE_DATA = "ARG_APP_RATE_DATA"
    }

}

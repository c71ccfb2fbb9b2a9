/*
 * Runs an onboarding screen that imitates a topic feed, and implements the view contract by
 * switching panels, launching a fake call and showing a pop-up dialog. Button clicks and the fake
 * call's result are forwarded to the presenter built by initializePresenter. The searching
 * drawable and the looping hand animation start in onCreate and are stopped in onDestroy. The
 * dialog is shown and hidden through one AnimatorSet kept in dialogAnimator, and it is cancelled
 * before the next one starts. isPopupOnScreen records the requested state, so repeating the same
 * request does nothing.
 */
package com.brirelor.wakiex.presentation.ui.activity.onboarding

import android.text.style.DynamicDrawableSpan
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.util.DisplayMetrics
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.dagger.component.onboarding.DaggerFakeFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.onboarding.FakeFeedModule
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract.IFakeFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract.IFakeFeedView
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract.State
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.drawable.CircleSearchingDrawable
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView

import kotterknife.bindView

class FakeFeedActivity : BaseActivity<IFakeFeedView, IFakeFeedPresenter>(), IFakeFeedView {

    val needToShowIntercomLauncher = false

    private val toolbarTitleView: TextView by bindView(R.id.ab_title)
    private val searchingIndicatorView: View by bindView(R.id.searching_indicator)
    private val topicView: ActiveTopicItemView by bindView(R.id.topic)
    private val handView: View by bindView(R.id.hand)
    private val searchingModeView: View by bindView(R.id.searching_mode)
    private val searchingBtn: View by bindView(R.id.btn_searching)
    private val foundModeView: View by bindView(R.id.found_mode)
    private val foundBtn: TextView by bindView(R.id.btn_found)
    private val completeModeView: View by bindView(R.id.complete_mode)
    private val completeDescrView: TextView by bindView(R.id.complete_descr)
    private val completeBtn: View by bindView(R.id.btn_complete)
    private val dialogView: View by bindView(R.id.dialog)
    private val dialogPopupView: View by bindView(R.id.popup)
    private val dialogBtn: View by bindView(R.id.btn_dialog)

    private lateinit var circleSearchingDrawable: CircleSearchingDrawable

    private var isPopupOnScreen = false
    /**
     * Kept so onDestroy can cancel it, because it repeats forever.
     */
    private var handAnimator: Animator? = null
    /**
     * Holds the show or hide set that is running, so the opposite one can cancel it before
     * starting.
     */
    private var dialogAnimator: Animator? = null
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_feed)

        hideToolbar()
        showDialog(false)
        foundBtn.text = TextUtils.formatTextWithUnderline(getString(R.string.onboarding_found_btn))
        completeDescrView.text = TextUtils.formatTextWithIcon(this,
                getString(R.string.onboarding_complete_descr), R.drawable.ic_discuss_inline, DynamicDrawableSpan.ALIGN_BOTTOM)

        // Clicks go through presenter?. so a null presenter turns them into no-ops.
        searchingBtn.setOnClickListener { presenter?.searchingButtonClick() }
        foundBtn.setOnClickListener { presenter?.scaryClicked() }
        completeBtn.setOnClickListener { presenter?.completeButtonClick() }
        // Tapping the dialog button or the dimmed background both request a hide; the guard in
        // showDialog ignores it if the dialog is already hidden.
        dialogBtn.setOnClickListener { showDialog(false) }
        dialogView.setOnClickListener { showDialog(false) }
        topicView.simpleTopicActionsListener = presenter

        circleSearchingDrawable = CircleSearchingDrawable(this, R.color.white)
        searchingIndicatorView.background = circleSearchingDrawable
        circleSearchingDrawable.start()

        startHandAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite drawable and animators so they do not keep running after the activity
        // is gone.
        circleSearchingDrawable.stop()
        cancelHandAnimation()
        cancelDialogAnimation()
    }

    override fun provideView(): IFakeFeedView = this

    override fun initializePresenter(): IFakeFeedPresenter {
        return DaggerFakeFeedComponent.builder()
                .appComponent(appComponent)
                .fakeFeedModule(FakeFeedModule())
                .build().getPresenter()
    }

    /**
     * Its result comes back through onActivityResult under RC_FAKE_CALL.
     */
    override fun startFakeCall(topic: Topic) {
        FakeDialerActivity.startForResult(this, topic, RC_FAKE_CALL)
    }

    /**
     * Each branch sets all six panel visibilities, so the previous state is fully overwritten no
     * matter which state came before.
     */
    override fun changeState(state: State) {
        when (state) {
            is State.Searching -> {
                toolbarTitleView.setText(R.string.title_talk_lobby_searching)
                searchingIndicatorView.visibility = VISIBLE
                topicView.visibility = GONE
                handView.visibility = GONE
                searchingModeView.visibility = VISIBLE
                foundModeView.visibility = GONE
                completeModeView.visibility = GONE
                // Disables the search button while the state reports loading, which blocks
                // repeated clicks.
                searchingBtn.isEnabled = !state.loading
            }
            is State.Found -> {
                toolbarTitleView.setText(R.string.title_talk_lobby_topic_found)
                searchingIndicatorView.visibility = GONE
                topicView.visibility = VISIBLE
                // The hand is shown only when the state asks for it, even though its animation
                // keeps running from onCreate.
                handView.visibility = if (state.showHand) VISIBLE else GONE
                searchingModeView.visibility = GONE
                foundModeView.visibility = VISIBLE
                completeModeView.visibility = GONE
                topicView.bindTopic(state.topic)
            }
            is State.Complete -> {
                // Complete shares the searching title and indicator, but shows the complete panel
                // in place of the search panel.
                toolbarTitleView.setText(R.string.title_talk_lobby_searching)
                searchingIndicatorView.visibility = VISIBLE
                topicView.visibility = GONE
                handView.visibility = GONE
                searchingModeView.visibility = GONE
                foundModeView.visibility = GONE
                completeModeView.visibility = VISIBLE
            }
        }
    }

    override fun showScaryDialog() {
        showDialog(true)
    }

    /**
     * Sets the result first, then calls the no-argument Activity.finish overload, not this method
     * again.
     */
    override fun finish(success: Boolean) {
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for the fake call request is passed on as callSuccess; other request codes go
        // to the base class.
        if (requestCode == RC_FAKE_CALL) {
            presenter?.callSuccess()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showDialog(isPopupOnScreen: Boolean) {
        // Same target as now returns early, so a second show or hide does not restart the
        // animation.
        if (this.isPopupOnScreen == isPopupOnScreen) return
        this.isPopupOnScreen = isPopupOnScreen
        if (this.isPopupOnScreen) {
            showPopup()
        } else {
            hidePopup()
        }
    }

    private fun startHandAnimation() {
        cancelHandAnimation()
        // Moves the hand down by 16 scaled pixels, for example 32 px when scaledDensity is 2, then
        // back, each half taking 500 ms.
        val handAnimator = ObjectAnimator.ofFloat(handView, "translationY",
                0f, 16 * resources.displayMetrics.scaledDensity)
        handAnimator.repeatMode = ValueAnimator.REVERSE
        handAnimator.repeatCount = ValueAnimator.INFINITE
        handAnimator.interpolator = DecelerateInterpolator()
        handAnimator.duration = 500L
        handAnimator.start()
        this.handAnimator = handAnimator
    }

    private fun cancelHandAnimation() {
        handAnimator?.cancel()
    }

    private fun cancelDialogAnimation() {
        dialogAnimator?.cancel()
    }

    private fun showPopup() {
        // Cancelling first matters: cancelling a running hide set still fires its onAnimationEnd,
        // which sets dialogView to GONE, so VISIBLE must be set after that.
        cancelDialogAnimation()
        dialogView.visibility = VISIBLE
        // Starts the popup one full popup height below its place, so it slides up from off its own
        // bottom edge.
        dialogPopupView.translationY = getPopupHeight()

        // With one value the fade starts from the current alpha, so an interrupted hide continues
        // from where it stopped.
        val bgAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 1f)
        bgAnimator.duration = FADE_DURATION
        bgAnimator.interpolator = decelerateInterpolator

        val popupAnimator = ObjectAnimator.ofFloat(dialogPopupView, "translationY", 0f)
        popupAnimator.duration = EXPAND_DURATION
        popupAnimator.interpolator = decelerateInterpolator

        val set = AnimatorSet()
        // Background fades in over 150 ms, then the popup slides up over 250 ms, 400 ms in all.
        set.playSequentially(bgAnimator, popupAnimator)
        set.start()
        dialogAnimator = set
    }

    private fun hidePopup() {
        cancelDialogAnimation()
        val bgAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 0f)
        bgAnimator.duration = FADE_DURATION
        bgAnimator.interpolator = accelerateInterpolator

        val popupAnimator = ObjectAnimator.ofFloat(dialogPopupView, "translationY", getPopupHeight())
        popupAnimator.duration = COLLAPSE_DURATION
        popupAnimator.interpolator = accelerateInterpolator

        val set = AnimatorSet()
        // Reverse order of showPopup: the popup slides down first, then the background fades out.
        set.playSequentially(popupAnimator, bgAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removes the dialog from layout after the hide ends, so it no longer catches
                // taps.
                dialogView.visibility = GONE
            }
        })
        set.start()
        dialogAnimator = set
    }

    // Measures the popup at full screen width with unbounded height
    private fun getPopupHeight(): Float {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // UNSPECIFIED means the height value is not a limit, so measuredHeight is the height the
        // popup wants at that width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
        dialogPopupView.measure(widthSpec, heightSpec)
        return dialogPopupView.measuredHeight.toFloat()
    }

    companion object {
        /**
         * Request code matched in onActivityResult to pick out the fake call result.
         */
        private val RC_FAKE_CALL = 45067
        private val EXPAND_DURATION: Long = 250
        private val COLLAPSE_DURATION: Long = 250
        private val FADE_DURATION: Long = 150

        fun startForResult(fragment: Fragment, requestCode: Int) {
            // The fragment must be attached, because context!! throws when it has no context.
            fragment.startActivityForResult(getStarterIntent(fragment.context!!), requestCode)
        }

        private fun getStarterIntent(context: Context): Intent {
            return Intent(context, FakeFeedActivity::class.java)
        }
    }

}

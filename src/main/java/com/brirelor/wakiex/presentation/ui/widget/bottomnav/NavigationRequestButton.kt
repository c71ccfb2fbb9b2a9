/*
 * Draws the request button with a pulsing nimbus, a boosted background, and an animated swap
 * between the button and a pending-request count. nimbusAnimator drives the nimbus drawable. It is
 * subscribed and resumed while the view is attached, and unsubscribed and paused when the view
 * detaches, which also cancels any count animation. setRequestsCount sets the activated states and
 * the count text. For a positive count it runs a one-shot sequence that shows the count and then
 * returns to the button, and resetRequestButton restores the resting state that sequence starts
 * from.
 */
package com.brirelor.wakiex.presentation.ui.widget.bottomnav

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedBoostedDrawable
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import java.util.Locale
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.helper.NimbusAnimatorImpl
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable
import unnamed.NavigationButtonAnimatorListener
import kotterknife.bindView

class NavigationRequestButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Public methods

    fun resetRequestButton() {
        // Resting state: the button is fully shown at full size and the count is hidden at half
        // size. These are the end values of hideRequests, so a finished cycle and a reset look the
        // same.
        requestBtn.alpha = 1f
        requestBtn.scaleX = 1f
        requestBtn.scaleY = 1f
        requestCountView.alpha = 0f
        requestCountView.scaleX = 0.5f
        requestCountView.scaleY = 0.5f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration and resume here are paired with removal and pause in onDetachedFromWindow,
        // so the drawable only gets new values while the view is attached.
        nimbusAnimator.addListener(nimbusCallback)
        nimbusAnimator.onResume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        nimbusAnimator.removeListener(nimbusCallback)
        nimbusAnimator.onPause()

        // Stops a count cycle that is in progress when the view leaves the window.
        runningAnimator?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the custom drawables are not set up.
        if (isInEditMode) return

        nimbusView.background = nimbusDrawable
        requestCountView.alpha = 0f
    }

    fun setIsInBoostedMode(boosted: Boolean) {
        // Boosted mode shows the nimbus and runs the animated background. Otherwise the nimbus is
        // hidden, the static background is used, and the animation is stopped.
        if (boosted) {
            nimbusView.visibility = View.VISIBLE
            boostedView.background = animatedBoostedDrawable
            animatedBoostedDrawable.start()
        } else {
            nimbusView.visibility = View.GONE
            boostedView.background = boostedDrawable
            animatedBoostedDrawable.stop()
        }
    }

    fun setRequestsCount(requests: Int) {
        requestBtn.isActivated = requests > 0
        requestBackgroundVuew.isActivated = requests > 0
        // Formatting uses the default locale, so the digits follow the device's number format.
        requestCountView.text = String.format(Locale.getDefault(), "%d", requests)

        if (requests > 0) {
            // A cycle that is already running is left alone, so repeated updates change only the
            // text and activated state and don't restart it.
            if (runningAnimator?.isRunning != true) {
                resetRequestButton()

                val animation = AnimatorSet()

                val showRequests = AnimatorSet()
                showRequests.playTogether(
                        ObjectAnimator.ofFloat(requestBtn, "alpha", 0f),
                        ObjectAnimator.ofFloat(requestBtn, "scaleX", 0.5f),
                        ObjectAnimator.ofFloat(requestBtn, "scaleY", 0.5f),
                        ObjectAnimator.ofFloat(requestCountView, "alpha", 1f),
                        ObjectAnimator.ofFloat(requestCountView, "scaleX", 1f),
                        ObjectAnimator.ofFloat(requestCountView, "scaleY", 1f)
                )
                // Timeline: wait 3000 ms, crossfade to the count over 600 ms, wait 3000 ms, then
                // crossfade back over 600 ms, for 7200 ms in all.
                showRequests.startDelay = 3000L
                showRequests.duration = 600L
                showRequests.interpolator = interpolator

                val hideRequests = AnimatorSet()
                hideRequests.playTogether(
                        ObjectAnimator.ofFloat(requestBtn, "alpha", 1f),
                        ObjectAnimator.ofFloat(requestBtn, "scaleX", 1f),
                        ObjectAnimator.ofFloat(requestBtn, "scaleY", 1f),
                        ObjectAnimator.ofFloat(requestCountView, "alpha", 0f),
                        ObjectAnimator.ofFloat(requestCountView, "scaleX", 0.5f),
                        ObjectAnimator.ofFloat(requestCountView, "scaleY", 0.5f)
                )
                hideRequests.startDelay = 3000L
                hideRequests.duration = 600L
                hideRequests.interpolator = interpolator

                animation.playSequentially(showRequests, hideRequests)
                animation.addListener(NavigationButtonAnimatorListener(this, 1))
                animation.addListener(NavigationButtonAnimatorListener(this, 0))
                animation.start()
                runningAnimator = animation
            }
        } else {
            // A zero or negative count stops any cycle and returns to the resting state at once.
            runningAnimator?.cancel()
            resetRequestButton()
        }
    }

    // Variables

    private val nimbusView: View by bindView(R.id.nimbus)
    private val requestBackgroundVuew: View by bindView(R.id.requestBackground)
    private val requestBtn: View by bindView(R.id.requestBtn)
    private val requestCountView: TextView by bindView(R.id.requestCount)
    private val boostedView: View by bindView(R.id.boostedView)

    /**
     * These are lazy with no synchronization, so they are meant to be used from a single thread.
     */
    private val nimbusAnimator by lazy(LazyThreadSafetyMode.NONE) { NimbusAnimatorImpl() }
    private val nimbusDrawable by lazy(LazyThreadSafetyMode.NONE) {
        // The nimbus inner radius is half the dimension; for example, 48 px gives 24.
        NimbusDrawable(resources.getDimensionPixelSize(R.dimen.request_button_nimbus_inner_radius) / 2,
                resources.getColor(R.color.nimbus))
    }
    private val boostedDrawable by lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }
    private val animatedBoostedDrawable by lazy(LazyThreadSafetyMode.NONE) { AnimatedBoostedDrawable(context) }
    private val nimbusCallback = object : NimbusAnimator.Listener {
        override fun onNewValue(value: NimbusAnimator.Value) {
            nimbusDrawable.setNewAnimatedValue(value.scale)
        }
    }
    /**
     * Holds the last started count cycle so it can be checked for running and cancelled.
     */
    var runningAnimator: AnimatorSet? = null

    private val interpolator = DecelerateInterpolator()

}

/*
 * Chains the two stages of a topic carousel item's congrats animation. Mode 0 handles the stage
 * that shows the congrats, and any other mode handles the closing stage. When the first stage
 * ends, it builds and starts the closing animation and attaches a mode 1 listener to it. When that
 * closing animation ends, it hides the congrats container. Each step first checks that the
 * finished animator is still the view's currentAnimator, so a replaced animation does nothing. The
 * start, cancel and repeat callbacks have no effect.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView

class TopicCarouselAnimatorListener(
    val view: TopicCarouselItemView,
    val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> Unit
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            // Congrats shown: shrink it and fade the content back in
            0 -> {
                val decelerateInterpolator = view.decelerateInterpolator
                val accelerateInterpolator = view.accelerateInterpolator

                // An animator that was replaced in the meantime ends without starting the next
                // stage.
                if (animation == view.currentAnimator) {
                    val animatorSet = AnimatorSet()
                    val contentOutputSet = AnimatorSet()

                    // Shrinks the congrats container from full size to nothing over 250 ms,
                    // speeding up as it goes.
                    val xAnimator = ObjectAnimator.ofFloat(view.congratsGiftAnimatedContainer, "scaleX", 1f, 0f)
                    xAnimator.apply {
                        interpolator = accelerateInterpolator
                        duration = 250
                    }

                    val yAnimator = ObjectAnimator.ofFloat(view.congratsGiftAnimatedContainer, "scaleY", 1f, 0f)
                    yAnimator.apply {
                        interpolator = accelerateInterpolator
                        duration = 250
                    }

                    contentOutputSet.playTogether(xAnimator, yAnimator)

                    val contentInputAnimatorSet = AnimatorSet()
                    // Fades the content in while the congrats fades out, over 200 ms.
                    contentInputAnimatorSet.playTogether(
                            ObjectAnimator.ofFloat(view.contentView, "alpha", 0f, 1f),
                            ObjectAnimator.ofFloat(view.congratsGiftContainer, "alpha", 1f, 0f))
                    contentInputAnimatorSet.duration = 200
                    contentInputAnimatorSet.interpolator = decelerateInterpolator

                    // Timing: a 1000 ms delay, then the 250 ms shrink, then the 200 ms fade, so
                    // the set ends about 1450 ms after start.
                    animatorSet.playSequentially(contentOutputSet, contentInputAnimatorSet)
                    animatorSet.addListener(TopicCarouselAnimatorListener(view, 1))
                    animatorSet.startDelay = 1000
                    animatorSet.interpolator = decelerateInterpolator
                    animatorSet.start()
                    // Stored so that the mode 1 listener's identity check matches this set when it
                    // ends.
                    view.currentAnimator = animatorSet
                }
            }
            // Congrats faded out: hide it
            else -> {
                if (animation == view.currentAnimator) {
                    // GONE also drops the container from layout, not just from sight.
                    view.congratsGiftContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> Unit
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {
            0 -> Unit
        }
    }
}

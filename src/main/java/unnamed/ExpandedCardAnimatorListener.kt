/*
 * Runs the follow-up steps of an expanded profile card's animations, with `kind` choosing what
 * happens when an animator ends or is cancelled. Kind 0 chains a second stage after the first
 * animation: a 1000 ms wait, then `shrinkingView` scales to zero, then two views fade in while
 * `fadeOutView` fades out. Kind 1 hides `fadeOutView` once that stage ends. Kinds 2 and 3 act only
 * on cancel, clearing `collapsed` or `expanded`. Any other kind clears `expanded` on end and
 * refreshes the menu anchor. The card's `runningAnimator` is shared state: a stage continues only
 * if the animator that finished is still the current one.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView

class ExpandedCardAnimatorListener(
    @JvmField val cardView: ExpandedCarouselProfileCardView,
    @JvmField val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val interpolator = cardView.decelerateInterpolator
                val accelerateInterpolator = cardView.accelerateInterpolator
                // If another animation replaced this one as `runningAnimator` in the meantime, the
                // chain stops here, so a stale animation cannot start the next stage.
                if (animation == cardView.runningAnimator) {
                    val set = AnimatorSet()
                    val scaleSet = AnimatorSet()
                    val scaleX = ObjectAnimator.ofFloat(cardView.shrinkingView, "scaleX", 1.0f, 0.0f)
                    scaleX.interpolator = accelerateInterpolator
                    scaleX.duration = 250L
                    val scaleY = ObjectAnimator.ofFloat(cardView.shrinkingView, "scaleY", 1.0f, 0.0f)
                    scaleY.interpolator = accelerateInterpolator
                    scaleY.duration = 250L
                    scaleSet.playTogether(scaleX, scaleY)
                    val fadeSet = AnimatorSet()
                    fadeSet.playTogether(
                        ObjectAnimator.ofFloat(cardView.firstFadeInView, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(cardView.secondFadeInView, "alpha", 0.0f, 1.0f),
                        ObjectAnimator.ofFloat(cardView.fadeOutView, "alpha", 1.0f, 0.0f)
                    )
                    fadeSet.duration = 200L
                    fadeSet.interpolator = interpolator
                    // Scale (250 ms) then fade (200 ms), after a 1000 ms start delay, so the fade
                    // ends about 1450 ms after `start()`.
                    set.playSequentially(scaleSet, fadeSet)
                    set.addListener(ExpandedCardAnimatorListener(cardView, 1))
                    set.startDelay = 1000L
                    set.interpolator = interpolator
                    set.start()
                    // Storing the new set lets the kind-1 listener's identity check pass only
                    // while nothing has replaced it.
                    cardView.runningAnimator = set
                }
            }
            1 -> {
                if (animation == cardView.runningAnimator) {
                    cardView.fadeOutView.visibility = View.GONE
                }
            }
            // These kinds do nothing on end; they react only in `onAnimationCancel`.
            2, 3 -> {}
            else -> {
                cardView.expanded = false
                cardView.updateMenuAnchorVisibility()
            }
        }
    }

    /**
     * Only kinds 2 and 3 react to cancel; every other kind ignores it.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            2 -> cardView.collapsed = false
            3 -> cardView.expanded = false
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

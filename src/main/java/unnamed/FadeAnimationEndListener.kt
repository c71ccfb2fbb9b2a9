/*
 * Handles animation end events for a FadeAnimationHolder by type. The other callbacks do nothing,
 * and both branches first detach every listener from the finished animator.
 */
package unnamed

import android.animation.Animator

class FadeAnimationEndListener(val target: FadeAnimationHolder, val type: Int) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                animation.removeAllListeners()
                if (target.secondaryAnimator == animation) {
                    target.onSecondaryAnimationEnd()
                }
            }
            else -> {
                animation.removeAllListeners()
                // Acts only if this animator is still the holder's main one, so ends from replaced
                // animators are ignored.
                if (target.mainAnimator == animation) {
                    // Restarts from progress 0 in the opposite direction, so the main animation
                    // runs back and forth.
                    target.state = AnimationState(0F, !target.state.forward)
                    target.restart()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}

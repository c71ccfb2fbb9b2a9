/*
 * Drives a NavigationRequestButton's animation from an animator's cancel and end callbacks,
 * coordinating through the button's runningAnimator field. The button setting or clearing that
 * field decides whether a finished animation loops again.
 */
package unnamed

import android.animation.Animator

import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationRequestButton

// Mode 0 clears the running animator on cancel; any other mode restarts the animator while it is still the running one.
class NavigationButtonAnimatorListener(val button: NavigationRequestButton, val mode: Int) : Animator.AnimatorListener {

    private fun handleEnd(animator: Animator) {
    }

    private fun handleResume(animator: Animator) {
    }

    private fun handleRepeat(animator: Animator) {
    }

    private fun handleStart(animator: Animator) {
    }

    private fun handleCancel(animator: Animator) {
    }

    private fun handlePause(animator: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {
                button.runningAnimator = null
            }
            else -> {
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
            }
            else -> {
                // The identity check means that once runningAnimator is cleared or points to
                // another animator, this one stops restarting.
                if (button.runningAnimator == animation) {
                    // Restarting here begins a new run whose end calls this listener again, so the
                    // animation repeats indefinitely.
                    animation.start()
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

/*
 * Applies the end state of a view fade for the popup activity, chosen by kind. Kind 0 hides the
 * view, kind 1 leaves it fully opaque, and any other value leaves it fully transparent; each then
 * runs onEnd.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity

class FadeAnimatorListener(
        private val activity: InappPayPopupActivity,
        private val target: View,
        private val onEnd: (() -> Unit)?,
        private val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Only the activity's current animator applies its end state, so an animation replaced
            // by a newer one leaves the view untouched.
            0 -> if (activity.currentAnimator == animation) {
                target.visibility = View.GONE
                onEnd?.invoke()
            }
            1 -> if (activity.currentAnimator == animation) {
                target.alpha = 1f
                onEnd?.invoke()
            }
            else -> if (activity.currentAnimator == animation) {
                target.alpha = 0f
                // In this case onEnd is required, and a null one throws.
                onEnd!!.invoke()
            }
        }
    }
}

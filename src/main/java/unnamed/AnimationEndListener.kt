/*
 * Finishes a view animation for SubscriptionPayPopupActivity, but only if the ending animator is
 * still the activity's currentAnimator, so an animation that has been replaced leaves the view
 * alone. Kind 0 hides the view, kind 1 makes it fully opaque and other kinds make it transparent,
 * and then onEnd runs.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity

class AnimationEndListener(
        private val activity: SubscriptionPayPopupActivity,
        private val view: View,
        private val onEnd: (() -> Unit)?,
        private val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(anim: Animator) {
        when (kind) {
            0 -> {
                if (activity.currentAnimator != anim) {
                    return
                }
                view.visibility = View.GONE
                onEnd?.invoke()
            }
            1 -> {
                if (activity.currentAnimator != anim) {
                    return
                }
                view.alpha = 1f
                onEnd?.invoke()
            }
            else -> {
                if (activity.currentAnimator != anim) {
                    return
                }
                view.alpha = 0f
                // For kinds other than 0 and 1, onEnd must be non-null, or this line throws.
                onEnd!!.invoke()
            }
        }
    }
}

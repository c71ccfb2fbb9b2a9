/*
 * Ends a popup animation for one of several popup activities: actionType picks which activity
 * class popupActivity is cast to and whether the target is hidden, made opaque or made
 * transparent. The end state and callback are applied only when the finished animation is the
 * animator the activity currently holds, so an animation that was replaced before finishing does
 * nothing. Each listener serves the one actionType fixed at construction.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftPromoPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.GeneralPopupActivity

class PopupAnimatorListener(
    val popupActivity: Activity,
    val targetView: View,
    val callback: () -> Unit,
    val actionType: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Types 0 through 9 have their own branch and any other value falls to the
        // IgniteRocketPopupActivity fade-out; a popupActivity of a class other than the branch
        // expects throws ClassCastException. Example: actionType 4 with a GiftPromoPopupActivity
        // whose popupAnimator is this animation sets targetView to GONE, then calls callback.
        when (actionType) {
            0 -> {
                if ((popupActivity as DirectPayPopupActivity).animator == animation) {
                    targetView.alpha = 0f
                    callback()
                }
            }
            1 -> {
                if ((popupActivity as GeneralPopupActivity).currentAnimator == animation) {
                    // GONE takes the view out of layout, while the alpha branches keep its space.
                    targetView.visibility = View.GONE
                    callback()
                }
            }
            2 -> {
                if ((popupActivity as GeneralPopupActivity).currentAnimator == animation) {
                    targetView.alpha = 1f
                    callback()
                }
            }
            3 -> {
                if ((popupActivity as GeneralPopupActivity).currentAnimator == animation) {
                    targetView.alpha = 0f
                    callback()
                }
            }
            4 -> {
                if ((popupActivity as GiftPromoPopupActivity).popupAnimator == animation) {
                    targetView.visibility = View.GONE
                    callback()
                }
            }
            5 -> {
                if ((popupActivity as GiftPromoPopupActivity).popupAnimator == animation) {
                    targetView.alpha = 1f
                    callback()
                }
            }
            6 -> {
                if ((popupActivity as GiftPromoPopupActivity).popupAnimator == animation) {
                    targetView.alpha = 0f
                    callback()
                }
            }
            7 -> {
                if ((popupActivity as HtmlSubscriptionPayPopupActivity).currentAnimator == animation) {
                    targetView.visibility = View.GONE
                    callback()
                }
            }
            8 -> {
                if ((popupActivity as IgniteRocketPopupActivity).popupAnimator == animation) {
                    targetView.visibility = View.GONE
                    callback()
                }
            }
            9 -> {
                if ((popupActivity as IgniteRocketPopupActivity).popupAnimator == animation) {
                    targetView.alpha = 1f
                    callback()
                }
            }
            else -> {
                if ((popupActivity as IgniteRocketPopupActivity).popupAnimator == animation) {
                    targetView.alpha = 0f
                    callback()
                }
            }
        }
    }
}

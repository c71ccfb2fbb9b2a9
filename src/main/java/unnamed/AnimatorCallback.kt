/*
 * Implements animation listeners whose kind picks the action and whose target is cast, per kind,
 * to the object that action touches. Most kinds act only when the animation ends: they hide views,
 * finish activities, clear fields or forward to listeners. Start is handled only for kinds 23 and
 * 1, and cancel only for kinds 0, 5 and 23. All other kinds fall through to the adapter's empty
 * methods. Because a canceled Animator also reports its end, kinds 0, 5 and 23 receive both the
 * cancel call and the end call.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.appcompat.widget.ActionBarOverlayLayout

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftPromoPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.SingleGiftConfettiActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRatePopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.GeneralPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.popups.ShareLinkPopupActivity
import com.brirelor.wakiex.presentation.ui.widget.feed.SystemQuestionView
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView

/**
 * The kind and the target must agree: a target of the wrong type throws ClassCastException when
 * the callback fires, not at construction.
 */
class AnimatorCallback(val kind: Int, val target: Any?) : AnimatorListenerAdapter() {

    /**
     * Binds the lifecycle callbacks under kind 23, which onAnimationEnd reaches through its else
     * branch.
     */
    constructor(callbacks: LifecycleCallbacks, view: View) : this(23, callbacks)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            22 -> {
                (target as ChatController).onAnimationFinished()
                // Detaches after notifying, so later runs of the same animator do not call
                // onAnimationFinished again.
                animation.removeListener(this)
            }
            21 -> {
                animation.removeAllListeners()
                val talkRequestNotificationView = target as TalkRequestNotificationView
                // Clears the animating flag first. A notification that arrived while animating is
                // bound now; otherwise the view is hidden.
                talkRequestNotificationView.isAnimating = false
                if (talkRequestNotificationView.notification != null) {
                    val requestNotification = talkRequestNotificationView.notification
                    talkRequestNotificationView.bindNotification(requestNotification!!)
                } else {
                    talkRequestNotificationView.setVisibility(View.GONE)
                }
            }
            20 -> {
                val systemQuestionView = target as SystemQuestionView
                // The question block is hidden, but its alpha and that of the thanks block are
                // restored to 1, so both appear fully opaque when shown again.
                SystemQuestionView.questionBlockOf(systemQuestionView).visibility = View.INVISIBLE
                SystemQuestionView.questionBlockOf(systemQuestionView).alpha = 1f
                SystemQuestionView.thanksBlockOf(systemQuestionView).alpha = 1f
            }
            19 -> {
                val singleGiftConfettiActivity = target as SingleGiftConfettiActivity
                singleGiftConfettiActivity.finish()
                // Passing 0 for both animations right after finish suppresses the exit transition.
                singleGiftConfettiActivity.overridePendingTransition(0, 0)
            }
            18 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                sideSheetBehavior.f(BottomSheetBehavior.STATE_HIDDEN)
                val viewRef = sideSheetBehavior.p
                // The view is re-laid out only when the reference and its referent are both
                // non-null.
                if (viewRef != null && viewRef.get() != null) {
                    (sideSheetBehavior.p!!.get() as View).requestLayout()
                }
            }
            17 -> (target as ShareLinkPopupActivity).finish()
            16 -> {
                val slideAnimator = target as SlideAnimator
                // Puts the view back at its resting position before applying a zero translation.
                slideAnimator.view.translationY = 0f
                slideAnimator.applyTranslation(0f)
            }
            15 -> {
                val igniteRocketPopupActivity = target as IgniteRocketPopupActivity
                // The comparison result is not used.
                igniteRocketPopupActivity.pulseAnimator == animation
            }
            14 -> {
                val htmlSubscriptionPayPopupActivity = target as HtmlSubscriptionPayPopupActivity
                // The comparison result is not used.
                htmlSubscriptionPayPopupActivity.currentAnimator == animation
            }
            13 -> (target as HideViewOnScrollBehavior<*>).k = null
            12 -> (target as HideBottomViewOnScrollBehavior<*>).k = null
            11 -> {
                val giftPromoPopupActivity = target as GiftPromoPopupActivity
                // The comparison result is not used.
                giftPromoPopupActivity.popupAnimator == animation
            }
            10 -> {
                val generalPopupActivity = target as GeneralPopupActivity
                // The comparison result is not used.
                generalPopupActivity.currentAnimator == animation
            }
            9 -> ((target as ListenerScheduler).listener as FinishListener).onFinished()
            8 -> (target as ExpandableTransformationBehavior).b = null
            7 -> {
                val revealAnimator = target as RevealAnimator
                // reset runs before nextAnimator starts, which chains the two animations.
                revealAnimator.reset()
                revealAnimator.nextAnimator.start()
            }
            6 -> (target as AnimatedFragment).getShowMoreView2().visibility = View.GONE
            5 -> {
                val baseFragment = target as BaseFragment<*, *>
                // Skips the hide while the fragment is being removed.
                if (!baseFragment.isRemoving) {
                    baseFragment.getLoadingAnimationView().visibility = View.GONE
                }
            }
            4 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                bottomSheetBehavior.w(BottomSheetBehavior.STATE_HIDDEN)
                val viewRef = bottomSheetBehavior.W
                // Same check as kind 18, for the bottom sheet.
                if (viewRef != null && viewRef.get() != null) {
                    (bottomSheetBehavior.W!!.get() as View).requestLayout()
                }
            }
            3 -> (target as AppRatePopupActivity).finish()
            2 -> (target as View).visibility = View.GONE
            1 -> {
                val conversation = target as Conversation
                // Dispatches over a copy of the listener list, so a listener may add or remove
                // listeners during the callback without breaking the iteration.
                val it = ArrayList(conversation.listeners).iterator()
                while (it.hasNext()) {
                    (it.next() as ConversationListener).onAnimationEnd(conversation)
                }
            }
            0 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                // The same reset runs on cancel.
                actionBarOverlayLayout.I = null
                actionBarOverlayLayout.v = false
            }
            else -> (target as LifecycleCallbacks).onAnimationEnded()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            23 -> (target as LifecycleCallbacks).onAnimationStarted()
            1 -> {
                val conversation = target as Conversation
                // Copies the listeners for the same reason as the end callback.
                val it = ArrayList(conversation.listeners).iterator()
                while (it.hasNext()) {
                    (it.next() as ConversationListener).onAnimationStart(conversation)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * Only kinds 0, 5 and 23 react here. Their end handlers run afterwards as well, so those
     * handlers must tolerate running twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.I = null
                actionBarOverlayLayout.v = false
            }
            5 -> {
                val baseFragment = target as BaseFragment<*, *>
                if (!baseFragment.isRemoving) {
                    baseFragment.getLoadingAnimationView().visibility = View.GONE
                }
            }
            23 -> (target as LifecycleCallbacks).onAnimationCanceled()
            else -> super.onAnimationCancel(animation)
        }
    }
}

/*
 * Runs one of five end-of-animation actions on a view or dialog, chosen by animationType. The
 * target is cast to the type that matches that number. reverse reverses or toggles each action's
 * direction. Start, repeat and cancel events are ignored.
 */
package unnamed

import android.animation.Animator
import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView

class ViewAnimatorListener(
    val target: Any,
    val reverse: Boolean,
    val animationType: Int
) :
    Animator.AnimatorListener {

    /**
     * Type 4 has no case of its own and is handled by the else branch.
     */
    constructor(reverse: Boolean, target: TopicCarouselItemView) : this(target, reverse, 4)

    override fun onAnimationEnd(animator: Animator?) {
        // A target whose type does not match animationType throws ClassCastException.
        when (animationType) {
            0 -> {
                (target as DetailedTalkRequestItemView).apply {
                    // The hint is hidden only when the animation that finished is still the view's
                    // giftHintAnimator and ran forward.
                    if (animator == giftHintAnimator && !reverse) {
                        giftHintView.visibility = View.GONE
                    }
                }
            }
            1 -> {
                (target as ExpandedCarouselProfileCardView).apply {
                    visibility = View.GONE
                    collapsed = false
                    if (reverse) {
                        // Only a reverse run moves on to the next card.
                        onSwipeNext?.invoke()
                    }
                }
            }
            2 -> {
                (target as ProfileActionsView).apply {
                    // A stale animator, or a gift URL still pending, leaves the state alone.
                    // Otherwise the animator is cleared and the next rotation is scheduled in the
                    // opposite direction.
                    if (animator == giftAnimator && !isGiftUrlPending) {
                        giftAnimator = null
                        scheduleGiftRotation(!reverse)
                    }
                }
            }
            3 -> {
                (target as RequestGiftDialog).apply {
                    // Only the current alphaAnimator clears itself and starts the countdown, with
                    // the direction inverted.
                    if (animator == alphaAnimator) {
                        alphaAnimator = null
                        startCountdown(!reverse)
                    }
                }
            }
            else -> {
                (target as TopicCarouselItemView).apply {
                    // Reverse hides the content but keeps its space. Forward removes the tutor
                    // view from layout.
                    if (reverse) contentView.visibility = View.INVISIBLE else tutorView.visibility = View.GONE
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationCancel(animator: Animator?) {
    }

    override fun onAnimationStart(animator: Animator?) {
    }
}

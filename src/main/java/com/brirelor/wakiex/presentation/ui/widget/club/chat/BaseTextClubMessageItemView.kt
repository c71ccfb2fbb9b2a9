/*
 * Renders one text message in the club chat with the author's avatar, boost ring and badges, a
 * swipe-to-reply gesture, a popup menu of message actions and a short highlight blink.
 * onFinishInflate injects dependencies and installs the click, long-click and swipe listeners
 * once, and bindMessage then refreshes the view for each message. The swipe listener keeps its own
 * offset and a triggered latch across callbacks. blink and bindMessage share overlayAnimator, so a
 * rebind stops a running blink. Subclasses supply bubbleView, which receives clicks and carries
 * the tint overlay.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout

import javax.inject.Inject

import kotterknife.bindView

import unnamed.ClubChatMessageView

import kotlin.math.max

abstract class BaseTextClubMessageItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ClubChatMessageView(context, attrs, defStyleAttr) {

    protected val textView: TextView by bindView(R.id.text)
    protected val swipeLayoutView: SwipeRevealLayout by bindView(R.id.swipe_layout)
    protected val newMessagesView: View by bindView(R.id.new_messages)
    protected val avatarBoostedView: View by bindView(R.id.avatar_boosted_view)
    protected val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    protected val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    protected val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    protected val reply: View by bindView(R.id.reply)

    /**
     * Set by the injection in onFinishInflate, which the swipe listener's vibration depends on.
     */
    @Inject internal lateinit var vibrator: Vibrator
    protected val isRtl: Boolean
            by fastLazy { resources.configuration.layoutDirection == android.util.LayoutDirection.RTL }

    private val boostedDrawable: BoostedDrawable by fastLazy { BoostedDrawable(context) }

    /**
     * Holds the running blink so that a rebind or a new blink can cancel it first.
     */
    private var overlayAnimator: Animator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In edit mode nothing is injected and no listener is installed, so the layout can render
        // without the App component.
        if (isInEditMode) return

        App.get().component.inject(this)

        // Used until setOnBubbleClickListener replaces this listener on textView.
        textView.setOnClickListener {
            if (message.isValid()) {
                showPopup()
            }
        }

        avatarBoostedView.background = boostedDrawable
        setOnLongClickListener(showPopupLongClickListener)

        swipeLayoutView.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            // shift is the drag offset in pixels, and triggered stays true from the moment the
            // reply fires until the layout reports state 0.
            private var shift = 0f;
            private var state = 0;
            private var triggered = false;

            override fun onOffsetChanged(view: SwipeRevealLayout, f: Float) {
                shift = f * width;

                // The reply icon stays still until the drag passes replyWidth and then follows the
                // excess. For example, with replyWidth 40 and shift 100 it moves by 60, to the
                // left in LTR and to the right in RTL.
                reply.translationX = when {
                    resources.configuration.layoutDirection == android.util.LayoutDirection.RTL ->
                        max((shift.toInt() - replyWidth), 0).toFloat();
                    else -> -max((shift.toInt() - replyWidth), 0).toFloat();
                };

                // Because of triggered, the icon stays activated after the reply fires, even while
                // the row springs back below the threshold.
                val newActivation = shift >= maxShiftToTrigger || triggered;

                if (newActivation != reply.isActivated) {
                    reply.isActivated = newActivation;
                    if (newActivation) {
                        vibrate();
                    }
                }

                // Once the row has moved 2 scaled-density pixels or more, long clicks are ignored
                // so that a drag does not also open the menu.
                isLongClickEnabled =
                        shift < (2 * resources.displayMetrics.scaledDensity);
            };

            override fun onStateChanged(view: SwipeRevealLayout, newState: Int) {
                state = newState;

                // The reply fires only when state 1 arrives with the offset past the threshold.
                // Drag is then locked so it cannot fire a second time until state 0 unlocks it.
                if (newState == 1 &&
                        shift >= maxShiftToTrigger) {
                    vibrate();
                    triggered = true;
                    swipeLayoutView.setLockDrag(true);
                    commonClubMessageActionsListener?.onClubMessageReply(message);
                }

                if (newState == 0) {
                    triggered = false;
                    swipeLayoutView.setLockDrag(false);
                }

            };

            // With replyWidth 40, the reply fires at a drag of 60 pixels.
            private val maxShiftToTrigger: Double get() {
                return replyWidth * 1.5;
            }

            // The icon's width plus its left and right margins, so a margin cast fails if reply
            // lacks MarginLayoutParams.
            private val replyWidth: Int get() {
                return reply.width + (reply.layoutParams as ViewGroup.MarginLayoutParams).leftMargin + (reply.layoutParams as ViewGroup.MarginLayoutParams).rightMargin;
            }

            private fun vibrate() {
                vibrator.vibrate(50);
            }
        });
    }

    private val appPreferences by fastLazy { App.get().component.globalPreferences }

    /**
     * Spreads one listener to the root, avatar, text and bubble views. It runs from
     * onFinishInflate, so bubbleView must already resolve at that point.
     */
    override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        avatarView.setOnLongClickListener(listener)
        textView.setOnLongClickListener(listener)
        bubbleView.setOnLongClickListener(listener)
    }

    /**
     * It closes any open swipe before showing the menu, and returns false while a drag is in
     * progress so the long click is not consumed.
     */
    protected val showPopupLongClickListener = View.OnLongClickListener {
        if (isLongClickEnabled) {

            swipeLayoutView.close(true);
            return@OnLongClickListener showPopup()

        } else {
            return@OnLongClickListener false;
        }
    }

    protected var isLongClickEnabled = true

    @SuppressLint("RestrictedApi")
    protected open fun showPopup(): Boolean {
        // Messages deleted by a moderator get no menu, and the false result leaves a long click
        // unconsumed.
        if (message.complaint?.isDeletedByModer == true) {
            return false
        }

        // The menu is anchored to the avatar, and the helper's item listener sends each choice to
        // whichever action listeners are set.
        val popup = PopupMenu(context, avatarView)
        with (clubChatMessageMenuHelper) {
            buildMenu(popup.menu, popup.menuInflater, message)

            val listener = getOnClubMessageMenuItemClickListener(
                    message = message,
                    commonActions = commonClubMessageActionsListener,
                    ownMessageActions = ownClubMessageActionsListener,
                    otherMessageActions = otherClubMessageActionsListener,
                    adminActions = clubMessageAdminActionsListener,
                    moderActions = clubMessageModerActionsListener
            )

            popup.setOnMenuItemClickListener(listener)
            popup.show()
        }

        return true
    }

    override fun bindMessage(message: ClubChatMessage) {
        this.message = message
        // Stops a blink left over from the previous message before this one's author and state are
        // shown.
        cancelOverlayAnimation()

        val author = message.author
        if (author.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // The boost ring is drawn as a circle only when the author has a shape.
            boostedDrawable.circle = author.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        AvatarUtils.setAvatarAndBadgesSmall(avatarView, primaryBadgeView, secondaryBadgeView,
                user = author, isGrey = true)
        avatarView.setOnClickListener {
            commonClubMessageActionsListener?.onUserClick(author)
        }
        // Swiping to reply is possible only for valid messages.
        swipeLayoutView.setLockDrag(!message.isValid())

        // The divider shows above the message whose id matches dividerInfo.messageId.
        newMessagesView.visibility = when (dividerInfo.messageId == message.id) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Reads message when called, so it must come after bindMessage. Grey messages run the
     * callback, and the others open the menu when valid.
     */
    fun setOnBubbleClickListener(onBubbleClickListener: () -> Unit) {
        val listener =
            if (message.isGrey) View.OnClickListener { onBubbleClickListener.invoke() }
            else View.OnClickListener {
                if (message.isValid()) {
                    showPopup()
                }
            }
        bubbleView.setOnClickListener(listener)
        textView.setOnClickListener(listener)
    }

    /**
     * Receives clicks and long clicks, and its background takes the blink tint.
     */
    protected abstract val bubbleView: View

    private fun cancelOverlayAnimation() {
        overlayAnimator?.cancel()
    }

    fun blink() {
        cancelOverlayAnimation()

        // The overlay fades in over 150 ms, holds for 300 ms and fades out over 150 ms, about 600
        // ms in all.
        val fadeInAnimator = ValueAnimator.ofInt(0, Color.alpha(OVERLAY_ALPHA)).apply {
            interpolator = DecelerateInterpolator()
            duration = 150L
            addUpdateListener {
                setOverlayAlpha(animatedValue as Int)
            }
        }
        val fadeOutAnimator = ValueAnimator.ofInt(Color.alpha(OVERLAY_ALPHA), 0).apply {
            interpolator = AccelerateInterpolator()
            duration = 150L
            startDelay = 300L
            addUpdateListener {
                setOverlayAlpha(animatedValue as Int)
            }
        }

        // Both the end and the cancel paths clear the color filter, so a stopped blink never
        // leaves a tint behind.
        overlayAnimator = AnimatorSet().apply {
            playSequentially(fadeInAnimator, fadeOutAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    clearOverlay()
                }
            })
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    clearOverlay()
                }
            })
            start()
        }
    }

    private val overlayColor: Int
        get() {
            // Own messages and other users' messages get different overlay colors, chosen by
            // author id.
            return if (ownProfile.id == message.author.id) OVERLAY_COLOR_OWN
            else OVERLAY_COLOR_ALIEN
        }

    /**
     * The animated alpha goes into the top byte over a 24-bit color. Alpha 0x4D with
     * OVERLAY_COLOR_OWN gives 0x4DFFFFFF, and SRC_ATOP paints it only over the background's
     * existing pixels.
     */
    private fun setOverlayAlpha(alpha: Int) {
        bubbleView.background.setColorFilter(
                (alpha shl 24) or overlayColor,
                PorterDuff.Mode.SRC_ATOP)
    }

    private fun clearOverlay() {
        bubbleView.background.clearColorFilter()
    }

    /**
     * Marks where the new-messages divider sits. Both fields are mutable.
     */
    class DividerInfo(
            var messageId: String,
            var lastReadDate: WDateTime?
    )

    companion object {
        /**
         * Only the alpha byte of OVERLAY_ALPHA is used, as the peak of the blink, and the two
         * colors have no alpha so setOverlayAlpha can supply it.
         */
        private const val OVERLAY_ALPHA = 0x4D000000
        private const val OVERLAY_COLOR_ALIEN = 0x3A3A56
        private const val OVERLAY_COLOR_OWN = 0xFFFFFF
    }
}

/*
 * Base for a club chat message row: it binds one ClubChatMessage's author avatar, boost ring,
 * badges and new-messages marker, and routes taps, long presses and swipes to listeners.
 * onFinishInflate must run first, because it gets the vibrator and attaches the listeners and the
 * boosted background. After that, bindMessage can be called again each time the row is reused.
 * Long presses on the row, avatar, text and bubble all go to showMessageMenu, which builds a popup
 * for the current message. Overlay animators fade a tint over the bubble through the companion
 * callbacks and setOverlayAlpha.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout

import unnamed.AvatarUtils
import unnamed.CaseDispatchFunction
import unnamed.ClubChatMessageView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import unnamed.MenuActionListener
import android.view.MenuInflater
import unnamed.MessageSwipeListener
import unnamed.MessageViewClickListener
import unnamed.UserClickListener
import kotterknife.bindView
import com.brirelor.wakiex.presentation.App

abstract class BaseClubMessageItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
        ClubChatMessageView(context, attrs, defStyleAttr) {

    val textView: TextView by bindView(R.id.text)
    val swipeLayoutView: SwipeRevealLayout by bindView(R.id.swipe_layout)
    val newMessagesView: View by bindView(R.id.new_messages)
    val avatarBoostedView: View by bindView(R.id.avatar_boosted_view)
    val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    val reply: View by bindView(R.id.reply)

    /**
     * Subclasses supply this view; it gets the long-press listener, the bubble click listener and
     * the overlay tint, so it must exist by onFinishInflate.
     */
    abstract val bubbleView: View

    var longClickEnabled: Boolean = true

    internal lateinit var vibrator: Vibrator

    /**
     * Each bindMessage cancels it, so an animation started for the previously bound message stops
     * changing this bubble.
     */
    var overlayAnimator: AnimatorSet? = null
    private val lazyPopupMenu = lazy(LazyThreadSafetyMode.NONE, CaseDispatchFunction(8, this))
    /**
     * These lazies use no locking, so they are only safe to first read on a single thread.
     */
    private val lazyBoostedDrawable = lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }
    val showPopupLongClickListener: View.OnLongClickListener = View.OnLongClickListener { showMessageMenu() }
    private val lazyAppPreferences = lazy(LazyThreadSafetyMode.NONE) { App.appComponent.globalPreferences }
    private val appPreferences: AppPreferences by lazyAppPreferences
    private val boostedDrawable by lazyBoostedDrawable
    /**
     * Only the RGB part is chosen here, depending on whether the current profile wrote the
     * message; setOverlayAlpha adds the alpha byte.
     */
    private val overlayColor: Int get() = if (ownProfile.id == message.author.id) 0xFFFFFF else 0x3A3A56

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout editor has no app component, so all wiring below is skipped there.
        if (isInEditMode) {
            return
        }

        vibrator = App.appComponent.getVibrator()
        textView.setOnClickListener(MessageViewClickListener(this, 0))

        avatarBoostedView.background = boostedDrawable
        // This goes through the override below, so the avatar, text and bubble get the same
        // listener.
        setOnLongClickListener(showPopupLongClickListener)
        swipeLayoutView.setSwipeListener(MessageSwipeListener(this, 1))
    }

    private fun setOverlayAlpha(alpha: Int) {
        // Alpha 0..255 is shifted into the top byte: alpha 128 on an own message gives 0x80FFFFFF.
        // SRC_ATOP tints only where the background already has pixels.
        bubbleView.background.setColorFilter(overlayColor or (alpha shl 24), PorterDuff.Mode.SRC_ATOP)
    }

    override fun bindMessage(msg: ClubChatMessage) {
        message = msg

        overlayAnimator?.cancel()
        val user = msg.author

        if (user.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // The ring is drawn as a circle only when the user has a shape set.
            boostedDrawable.circle = user.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, user, true, 32)
        avatarView.setOnClickListener(UserClickListener(this, 5, user))
        // Swiping is locked while the message is not valid.
        swipeLayoutView.setLockDrag(!msg.isValid())

        // Only the row whose id equals the first dividerInfo entry shows the marker; every other
        // row hides it, which also clears it on reused rows.
        val lastReadMessageId = dividerInfo.first()
        newMessagesView.visibility =
                if (lastReadMessageId == message.id) View.VISIBLE
                else View.GONE
    }

    /**
     * A long press on any of these children then acts like a long press on the row itself.
     */
    override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        avatarView.setOnLongClickListener(listener)
        textView.setOnLongClickListener(listener)
        bubbleView.setOnLongClickListener(listener)
    }

    fun setOnBubbleClickListener(onClick: () -> Unit) {
        // For a handled complaint the given callback runs; otherwise MessageViewClickListener is
        // used. The text view gets the same listener, which replaces the one set in
        // onFinishInflate.
        val clickListener: View.OnClickListener = if (message.isComplaintHandled) {
            View.OnClickListener { onClick() }
        } else {
            MessageViewClickListener(this, 1)
        }

        bubbleView.setOnClickListener(clickListener)
        textView.setOnClickListener(clickListener)
    }

    /**
     * For a message deleted by a moderator, nothing is shown and false leaves the long press
     * unconsumed. Otherwise a popup anchored to the avatar is shown and true is returned.
     */
    open fun showMessageMenu(): Boolean {
        if (message.complaint?.isDeletedByModer == true) {
            return false
        } else {
            val ctx = context
            val builder = PopupMenu(ctx, avatarView)
            // The helper picks the menu items from the current message, and the item listener gets
            // that same message plus every group of action listeners.
            clubChatMessageMenuHelper.buildMenu(builder.menu as MenuBuilder, MenuInflater(ctx), message)
            builder.setOnMenuItemClickListener(MenuActionListener(commonClubMessageActionsListener, message,
                    ownClubMessageActionsListener, clubMessageAdminActionsListener,
                    otherClubMessageActionsListener, clubMessageModerActionsListener, 0))

            builder.show()
            return true
        }
    }

    companion object {
        /**
         * Both callbacks pass the animator's current value, which must be an Int, to
         * setOverlayAlpha.
         */
        @JvmStatic
        fun onFirstOverlayAnimatorUpdate(view: OtherClubMessageItemView, animator: ValueAnimator) {
            (view as BaseClubMessageItemView).setOverlayAlpha(animator.animatedValue as Int)
        }

        @JvmStatic
        fun onSecondOverlayAnimatorUpdate(view: OtherClubMessageItemView, animator: ValueAnimator) {
            (view as BaseClubMessageItemView).setOverlayAlpha(animator.animatedValue as Int)
        }
    }
}

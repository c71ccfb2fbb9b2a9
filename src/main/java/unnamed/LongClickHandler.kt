/*
 * Handles long presses on many kinds of item views; kind decides how target is cast and what
 * happens. Some kinds open an item menu, some show a reactions popup above the item, one toggles a
 * chat's selection in ChatsPresenter, and the last shows reactions for a like button. Returning
 * false tells Android the press was not consumed. That happens when long clicks are disabled, the
 * item is invalid, the press is blocked or the like button was pressed too recently.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.activity.ActivityItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseMessageView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.ClubChatMessageView
import com.brirelor.wakiex.presentation.ui.widget.comment.BaseCommentView
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton

class LongClickHandler(
        val target: ViewGroup,
        val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                // Always consumed, with no enabled check.
                ActivityItemView.showItemMenu(target as ActivityItemView)
                return true
            }

            1 -> {
                val itemView = target as BaseCommentView
                if (!itemView.longClickEnabled) {
                    return false
                }
                // The item is closed first. Whether the press counts as consumed depends on what
                // showTopicCommentMenu returns.
                itemView.close(true)
                return itemView.showTopicCommentMenu()
            }

            2 -> {
                val itemView = target as CommentItemView
                if (!itemView.topicComment.isValid() || !itemView.longClickEnabled) {
                    return false
                }
                // Builds a reactions popup prefilled with the comment's selectedReaction, and
                // sends the chosen reaction to ReactionSelectedListener kind 0.
                val reactionsPopup = PopupWindow(itemView.context)
                val view = View.inflate(itemView.context, R.layout.popup_reactions, null) as ReactionsPopupView
                view.populateReactions(itemView.selectedReaction)
                view.reactionSelected = ReactionSelectedListener(itemView, reactionsPopup, 0)
                reactionsPopup.contentView = view
                reactionsPopup.setBackgroundDrawable(null as Drawable?)
                reactionsPopup.inputMethodMode = 5
                reactionsPopup.isOutsideTouchable = true
                val scaledDensity = itemView.resources.displayMetrics.scaledDensity
                // Moves the popup up by 104 scaled pixels. At scaledDensity 3 the y offset is -312
                // px, which lifts it above the item, and it is aligned by the item's
                // popupHorizontalGravity.
                reactionsPopup.showAsDropDown(itemView, 0, -(scaledDensity * 104f).toInt(), Gravity.TOP or itemView.popupHorizontalGravity)
                return true
            }

            3 -> {
                // Same popup as kind 2, but for club chat messages, with the choice sent to
                // ReactionSelectionAction.
                val itemView = target as ClubChatMessageView
                if (!itemView.message.isValid() || !itemView.longClickEnabled) {
                    return false
                }
                val reactionsPopup = PopupWindow(itemView.context)
                val view = View.inflate(itemView.context, R.layout.popup_reactions, null) as ReactionsPopupView
                view.populateReactions(itemView.selectedReaction)
                view.reactionSelected = ReactionSelectionAction(itemView, reactionsPopup, 0)
                reactionsPopup.contentView = view
                reactionsPopup.setBackgroundDrawable(null as Drawable?)
                reactionsPopup.inputMethodMode = 5
                reactionsPopup.isOutsideTouchable = true
                val scaledDensity = itemView.resources.displayMetrics.scaledDensity
                reactionsPopup.showAsDropDown(itemView, 0, -(scaledDensity * 104f).toInt(), Gravity.TOP or itemView.popupHorizontalGravity)
                return true
            }

            4 -> {
                (target as BaseClubMessageItemView).let { itemView ->
                    if (!itemView.longClickEnabled) {
                        return false
                    }
                    // The swipe layout is closed before the menu opens, and the menu's result
                    // decides consumption.
                    itemView.swipeLayoutView.close(true)
                    return itemView.showMessageMenu()
                }
            }

            5 -> {
                val topicCardView = target as BaseTopicCardView
                (topicCardView.parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
                if (topicCardView.hasMenu) {
                    topicCardView.showTopicMenu()
                }
                // Consumed even when the card has no menu.
                return true
            }

            6 -> {
                val messageView = target as BaseMessageView
                if (!messageView.longClickEnabled) {
                    return false
                }
                messageView.close(true)
                messageView.showMessageMenu()
                return true
            }

            7 -> {
                val chatItemView = target as ChatItemView
                chatItemView.chatListActionListener?.let { listActionListener ->
                    with(listActionListener as ChatsPresenter) {
                        val chat = chatItemView.chat

                        // Toggles the chat in pendingChats. Removing the last chat clears the
                        // badge, and adding the first one starts a support action mode with the
                        // fragment's expandListener.
                        if (pendingChats.contains(chat.id)) {
                            pendingChats.remove(chat.id)
                            if (pendingChats.isEmpty()) {
                                (this.view as ChatsFragment?)?.clearBadge()
                            }
                        }
                        else {
                            // Action mode starts only when the set goes from empty to one chat,
                            // and only inside an AppCompatActivity.
                            if (pendingChats.isEmpty()) {
                                (this.view as ChatsFragment?)?.let { fragment ->
                                    val activity = fragment.activity
                                    if (activity is AppCompatActivity) {
                                        activity.startSupportActionMode(fragment.expandListener)
                                    }
                                }
                            }
                            pendingChats.add(chat.id)
                        }
                        // The chat's item is updated after either change.
                        updateChatItem(chat.id)
                    }
                }
                // If there is no chatListActionListener nothing changes, but the press is still
                // consumed.
                return true
            }

            8 -> {
                var message = target as ProfileBaseInfoView
                // When blocked, the press passes on. Otherwise it is consumed even if onLongPress
                // is null.
                if (message.longPressBlocked) {
                    return false
                }
                message.onLongPress?.invoke()
                return true
            }
            else -> {
                val imageView = target as TopicLikeButton

                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Time since the button's pendingTimestamp. At 160 ms or less the press is not
                // consumed, so 150 ms returns false and 200 ms shows the popup.
                val timePassed = elapsedRealtime - imageView.pendingTimestamp

                if (timePassed <= 160L) {
                    return false
                }

                val popupWindow2 = PopupWindow(imageView.context)
                val view = View.inflate(imageView.context, R.layout.popup_reactions, null) as ReactionsPopupView
                view.populateReactions(imageView.selectedReaction)
                view.reactionSelected = TopicReactionListener(popupWindow2, 1)
                popupWindow2.contentView = view
                popupWindow2.setBackgroundDrawable(null as Drawable?)
                popupWindow2.isOutsideTouchable = true
                popupWindow2.setOnDismissListener(TopicLikeDismissListener(1))
                val viewPosition = IntArray(2)
                imageView.getLocationOnScreen(viewPosition)
                // Placed with gravity 0 at the button's screen x and 64 scaled pixels above its
                // top. With scaledDensity 2 and the button at y 800, the popup goes to y 672.
                popupWindow2.showAtLocation(imageView, 0, viewPosition[0], viewPosition[1] - (64 * imageView.resources.displayMetrics.scaledDensity).toInt())
                // Stores the topic and a LambdaDispatcher2 for this button on TopicLikeButton
                // itself, so they are shared rather than kept per button.
                TopicLikeButton.tutorTopic = imageView.topic
                TopicLikeButton.tutorPopupRunnable = LambdaDispatcher2(20, imageView)
                return true
            }
        }
    }
}

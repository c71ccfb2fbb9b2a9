/*
 * Fills one chat-list row from a Chat and sends long presses and avatar taps, together with the
 * chat or its author, to chatListActionListener. bindChat must run before either click is handled,
 * because both handlers read the lateinit chat when the click happens. The handlers always use the
 * chat bound last, so a recycled row reports its current chat. The shown time is taken from the
 * last message, then the chat's update, then its creation.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatListActionListener
import kotterknife.bindView

/**
 * A row of the chat list: the other user's avatar and name, the last message, its time
 * and the unread counter. A long press and an avatar tap go to the list's action listener.
 */
class ChatItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IChatItemView {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val nameView: TextView by bindView(R.id.name)
    private val messageView: TextView by bindView(R.id.message)
    private val timeView: TextView by bindView(R.id.time)
    private val unreadCountView: TextView by bindView(R.id.unread_count)

    var ownProfileId: String? = null
    var chatListActionListener: ChatListActionListener? = null

    /**
     * Reading this before the first bindChat throws UninitializedPropertyAccessException, and that
     * includes a click that arrives before binding.
     */
    lateinit var chat: Chat
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout editor preview has no chat or listener, so no click handlers are set up
        // there.
        if (isInEditMode) return

        setOnLongClickListener {
            chatListActionListener?.onLongClick(chat)
            // Returning true consumes the long press, so an ordinary click does not follow it.
            true
        }
        avatarView.setOnClickListener {
            chatListActionListener?.onUserClick(chat.authorUser)
        }
    }

    override fun bindChat(chat: Chat, isSelected: Boolean) {
        this.chat = chat
        // The activated state lets activated-state drawables show the selection, and rebinding
        // with false clears it on a reused row.
        isActivated = isSelected

        val user = chat.authorUser
        AvatarUtils.setAvatarMedium(avatarView, user)
        nameView.text = user.getFormattedName(context)

        val lastMessage = chat.lastMessage
        messageView.text = lastMessage?.text ?: chat.text

        // If the last message, the update and the creation time are all null, time is null and the
        // time text is cleared.
        val time = (lastMessage?.created ?: chat.updated ?: chat.created)?.toMillis(false)
        timeView.text = time?.let {
            // The minute resolution stops the text from going below minutes; a message 90 seconds
            // old reads as "1 minute ago".
            DateUtils.getRelativeTimeSpanString(it, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        }

        // A count of zero or less hides the badge with GONE, so it takes up no space.
        if (chat.unreadCount > 0) {
            unreadCountView.visibility = View.VISIBLE
            unreadCountView.text = chat.unreadCount.toString()
        } else {
            unreadCountView.visibility = View.GONE
        }
    }
}

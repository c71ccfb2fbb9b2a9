/*
 * Shows a chat's messages in an endless list, with an optional loader row at position 0 while
 * older messages can still be fetched. Each message is mapped to a layout resource id, which also
 * serves as the view type. The choice depends on message type, on any attachment, and on whether
 * the author is the own profile. onCreateViewHolder inflates that id and hands the listeners to
 * user message views. Scrolling near the top calls onLoadPrev, and loadingPrev blocks further
 * calls until onPrevDataReady is called.
 */
package com.brirelor.wakiex.presentation.ui.adapter.chat

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import com.brirelor.wakiex.presentation.ui.widget.chat.message.MessageItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.UserMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton

class MessagesAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<Message, MessagesAdapter.ViewHolder>(
        recyclerView
) {
    /**
     * Compared by id with each message author to choose own or other layouts, and handed to user
     * message views; as a lateinit it must be assigned before any such message is typed or
     * created, or reading it throws.
     */
    lateinit var ownProfile: Profile
    /**
     * These callbacks reach views only in onCreateViewHolder, so values assigned after holders
     * exist are not seen by those views.
     */
    var chatActionsListener: ChatActionsListener? = null
    var onLoadPrev: (() -> Unit)? = null
    var onShowLikeReactionsPopup: ((ReactionButton, Message, selectedReaction: ReactionType) -> Boolean)? = null

    /**
     * True while the loader row occupies position 0 and scrolling up may request older messages.
     */
    private var keepAppendingPrev: Boolean = false
    /**
     * Set when onLoadPrev fires and cleared by onPrevDataReady, so only one request is outstanding
     * at a time.
     */
    private var loadingPrev: Boolean = false

    /**
     * Hides the loader row; the removal is reported only if the row was shown, so repeated calls
     * do not report it twice.
     */
    fun stopPrevAppending() {
        val wasShowingHeader = keepAppendingPrev
        keepAppendingPrev = false
        if (wasShowingHeader) {
            notifyItemRemoved(0)
        }
    }

    /**
     * Shows the loader row again, reporting an insertion at 0 only when it was hidden.
     */
    fun restartPrevAppending() {
        val wasShowingHeader = keepAppendingPrev
        keepAppendingPrev = true
        if (!wasShowingHeader) {
            notifyItemInserted(0)
        }
    }

    /**
     * Without this call loadingPrev stays true and handleScrollChange never requests again.
     */
    fun onPrevDataReady() {
        loadingPrev = false
    }

    override fun getHeaderViewCount(position: Int) = if (keepAppendingPrev) 1 else 0

    override fun getFooterViewCount(position: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        if (position == 0 && keepAppendingPrev) {
            return R.layout.list_item_loader
        }

        val message = getItem(position) ?: throw IllegalStateException()
        if (position == 0 && keepAppendingPrev) {
            return R.layout.list_item_loader
        }

        // Branch order decides ties: type checks come before attachments, and an image before a
        // voice message. For example, a GIFT with an image from the own profile gets
        // list_item_message_gift_own.
        return when {
            message.type == MessageType.ACCEPT || message.type == MessageType.SYSTEM -> R.layout.list_item_message_system
            message.type == MessageType.SYSTEM_WITH_AVATAR -> R.layout.list_item_message_system_with_avatar
            message.type == MessageType.GIFT -> if (message.author.id == ownProfile.id)
                R.layout.list_item_message_gift_own else R.layout.list_item_message_gift_other
            message.attachedImage != null -> if (message.author.id == ownProfile.id)
                R.layout.list_item_message_photo_own else R.layout.list_item_message_photo_other
            message.attachedVoiceMessage != null -> if (message.author.id == ownProfile.id)
                R.layout.list_item_message_voice_own else R.layout.list_item_message_voice_other
            else -> if (message.author.id == ownProfile.id)
                R.layout.list_item_message_own else R.layout.list_item_message_other
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = parent.inflateChild(viewType)

        // Only UserMessageItemView rows receive the callbacks and own profile; other layouts get
        // none.
        if (itemView is UserMessageItemView) {
            itemView.chatActionsListener = chatActionsListener
            itemView.ownProfile = ownProfile
            itemView.onShowLikeReactionsPopup = onShowLikeReactionsPopup
        }

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions where getItem gives null are left unbound; otherwise the row is cast to
        // MessageItemView.
        val message = getItem(position) ?: return

        (holder.itemView as MessageItemView).bindMessage(message)
    }

    override fun handleScrollChange() {
        super.handleScrollChange()

        val lm = linearLayoutManager
        lm?.let {
            val position = it.findFirstVisibleItemPosition()
            // Example: with the loader row on and no load pending, a first visible position of 3
            // calls onLoadPrev and sets loadingPrev, while position 5 does nothing; a null layout
            // manager skips the check.
            if (keepAppendingPrev && !loadingPrev && position <= 4) {
                onLoadPrev?.invoke()
                loadingPrev = true
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Base chat message row that stores the bound message, the viewer's profile id and an actions
 * listener, and builds popup menus from them. Subclasses call bindMessage first, then
 * showPopupMenu or showErrorPopup. Menu choices go to whatever listener getChatActionsListener
 * returns at click time. With a null listener, clicks do nothing but are still reported as
 * handled.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatFailedMessageActionsListener

abstract class BaseMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr), IMessageItemView {

    /**
     * This is set only through bindMessage, and the popup methods read it, so calling them before
     * a bind throws UninitializedPropertyAccessException.
     */
    protected lateinit var message: Message
    /**
     * This must be set via setProfileId before showPopupMenu, which compares it with the message
     * author's id.
     */
    private lateinit var profileId: String
    private var chatActionsListener: ChatActionsListener? = null

    /**
     * The getter is open so subclasses can supply a listener from elsewhere, and the popups call
     * it rather than reading the field.
     */
    open fun getChatActionsListener(): ChatActionsListener? = chatActionsListener

    override fun setChatActionsListener(chatActionsListener: ChatActionsListener?) {
        this.chatActionsListener = chatActionsListener
    }

    open fun getProfileId(): String = profileId

    override fun setProfileId(profileId: String) {
        this.profileId = profileId
    }

    override fun bindMessage(message: Message) {
        this.message = message
    }

    /**
     * Menus are inflated into one popup: the common copy menu always, and the own-message delete
     * menu only when the viewer wrote the message.
     */
    protected fun showPopupMenu(anchor: View) {
        val popup = PopupMenu(context, anchor)

        inflateCommonMenu(popup)

        if (getProfileId() == message.author.id) {
            inflateOwnMenu(popup)
        }

        // Returning true marks the copy and delete choices as handled even if no listener is set,
        // while any other id returns false.
        popup.setOnMenuItemClickListener { item ->
            val listener = getChatActionsListener()

            when (item.itemId) {
                R.id.action_copy_text -> {
                    listener?.onCopyMessageTextClick(message.text!!)
                    true
                }
                R.id.action_delete -> {
                    listener?.onRemoveMessageClick(message)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    /**
     * Error menu for a message, where delete and retry both go to the failed-message callbacks of
     * the same listener.
     */
    protected fun showErrorPopup(anchor: View) {
        val popup = PopupMenu(context, anchor)
        popup.inflate(R.menu.menu_message_error)
        popup.setOnMenuItemClickListener { item ->
            val listener: ChatFailedMessageActionsListener? = getChatActionsListener()
            when (item.itemId) {
                R.id.action_delete -> {
                    listener?.onDeleteFailedMessageClick(message)
                    true
                }
                R.id.action_retry -> {
                    listener?.onRetryFailedMessageClick(message)
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    private fun inflateCommonMenu(popup: PopupMenu) {
        popup.inflate(R.menu.menu_message_common)
        val copyTextActionItem = popup.menu.findItem(R.id.action_copy_text)

        // For example, a USUAL message without attachments shows Copy, and so does a GIFT with
        // text "hi". A GIFT with null or empty text hides it, as does every other type.
        val shouldShowTextAction = if (message.type == MessageType.USUAL && !message.hasAttachments()) {
            true
        } else if (message.type == MessageType.GIFT) {
            !message.text.isNullOrEmpty()
        } else {
            false
        }
        copyTextActionItem.isVisible = shouldShowTextAction
    }

    private fun inflateOwnMenu(popup: PopupMenu) {
        popup.inflate(R.menu.menu_message_own)
        val deleteActionItem = popup.menu.findItem(R.id.action_delete)
        // Delete is shown only for valid, non-gift messages, so gifts cannot be removed from this
        // menu.
        deleteActionItem.isVisible = message.isValid() && message.type != MessageType.GIFT
    }

}

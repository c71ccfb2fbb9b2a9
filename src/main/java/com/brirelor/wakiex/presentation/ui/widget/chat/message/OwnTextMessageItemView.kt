/*
 * Shows a text message sent by the current user, adding a delivery indicator on top of the
 * incoming text view's binding. After the parent binds, a valid message shows the read or unread
 * icon and clears the error handler. An invalid message hides the icon and shows a tappable error
 * marker, unless it is still sending.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.ReadRecipients

class OwnTextMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : OtherTextMessageItemView(context, attrs, defStyleAttr) {

    private val messageStatusView by lazy { findViewById<ImageView>(R.id.message_status) }
    private val errorView by lazy { findViewById<View>(R.id.sending_failed) }

    /**
     * Computed once at construction: END for left-to-right layouts, START for right-to-left.
     */
    override val popupHorizontalGravity: Int = if (isRtl) Gravity.START else Gravity.END
    override val reactionLayoutResId: Int = R.layout.message_like_reaction_own

    override fun onMessageAction(message: Message, isLastEntry: Boolean) {
        super.onMessageAction(message, isLastEntry)

        if (message.isValid()) {
            errorView.visibility = View.INVISIBLE
            // Clearing the listener stops a reused view from opening the error menu for a message
            // that has been delivered.
            errorView.setOnClickListener(null)
            messageStatusView.visibility = View.VISIBLE

            val readRecipients = when {
                message.isReadRecipients != ReadRecipients.NONE -> R.drawable.ic_message_read
                else -> R.drawable.ic_message_not_read
            }
            messageStatusView.setImageResource(readRecipients)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the bubble does not shift
            // between states.
            messageStatusView.visibility = View.INVISIBLE
            errorView.visibility = when {
                message.isSending -> View.INVISIBLE
                else -> View.VISIBLE
            }
            errorView.setOnClickListener { showErrorMenu(errorView) }
        }
    }

}

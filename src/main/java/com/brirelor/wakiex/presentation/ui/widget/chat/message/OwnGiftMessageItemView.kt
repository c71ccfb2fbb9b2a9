/*
 * Shows a gift message sent by the current user, reusing the incoming gift view's binding and
 * adding a read-status icon. The error marker is hidden and the status icon is shown once, at
 * inflation. Each onMessageAction call first runs the parent's binding, then picks the read or
 * unread icon.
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

class OwnGiftMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : OtherGiftMessageItemView(context, attrs, defStyleAttr) {

    private val messageStatusView by lazy { findViewById<ImageView>(R.id.message_status) }
    private val errorView by lazy { findViewById<View>(R.id.sending_failed) }

    override val reactionLayoutResId: Int = R.layout.message_like_reaction_own
    /**
     * Fixed once at construction from isRtl: END for left-to-right layouts, START for
     * right-to-left.
     */
    override val popupHorizontalGravity: Int = if (isRtl) Gravity.START else Gravity.END

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        errorView.visibility = View.INVISIBLE
        messageStatusView.visibility = View.VISIBLE
    }

    override fun onMessageAction(message: Message, isLastEntry: Boolean) {
        super.onMessageAction(message, isLastEntry)

        val readRecipients = when {
            // Any value other than ReadRecipients.NONE counts as read.
            message.isReadRecipients != ReadRecipients.NONE -> R.drawable.ic_message_read
            else -> R.drawable.ic_message_not_read
        }
        messageStatusView.setImageResource(readRecipients)
    }
}

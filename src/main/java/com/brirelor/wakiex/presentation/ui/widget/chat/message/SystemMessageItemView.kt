/*
 * Binds a system message into a text line and a timestamp line, with no status or error controls.
 * Each onMessageAction call highlights hashtags in the text, treating null text as empty. It
 * formats the creation time through DateUtils and ignores isLastEntry.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.DateUtils

class SystemMessageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), MessageItemView {

    private val messageTextView by lazy { findViewById<TextView>(R.id.text) }
    private val dateTimeView by lazy { findViewById<TextView>(R.id.dateTime) }

    /**
     * Every call overwrites both views, so a reused view keeps nothing from the messages it showed
     * before.
     */
    override fun onMessageAction(message: Message, isLastEntry: Boolean) {
        messageTextView.text = TextHighlighter.hashTagHighlighter(message.text.orEmpty())
        dateTimeView.text = DateUtils.formatMessageDateTime(context, message.created)
    }
}

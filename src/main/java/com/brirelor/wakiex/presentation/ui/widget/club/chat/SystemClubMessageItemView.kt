/*
 * Shows a system club message as secondary-coloured text that serves as its own bubble.
 * bindMessage stores the message, puts the formatted creation time in place of the #time#
 * placeholder and turns off link highlighting.
 */
package com.brirelor.wakiex.presentation.ui.widget.club.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.DateUtils
import unnamed.SpanUtils.colorMarkup
import kotterknife.bindView

open class SystemClubMessageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextClubMessageItemView(context, attrs, defStyleAttr) {

    /**
     * The text itself acts as the bubble; textView is bound by BaseClubMessageItemView.
     */
    override val bubbleView: View
        get() = textView

    /**
     * super.bindMessage is not called, so only message and the text are set here; final keeps
     * subclasses from changing this.
     */
    final override fun bindMessage(message: ClubChatMessage) {
        this.message = message

        val timeText = DateUtils.formatMessageDateTime(context, message.created)
        // Every #time# occurrence is replaced, so "Joined at #time#" ends with the formatted
        // creation date and time.
        val messageText = message.text.replace("#time#", timeText)
        textView.text = TextHighlighter.highlightText(
            colorMarkup(context.resources.getColor(R.color.text_secondary), messageText),
            isLink = false
        )
    }
}

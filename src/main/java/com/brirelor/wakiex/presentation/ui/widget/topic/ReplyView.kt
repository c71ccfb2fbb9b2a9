/*
 * Shows the quoted message above a reply: the author's formatted name and the quote text passed
 * through the highlighter. The close button is wired separately by the caller.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.MessageQuote

import unnamed.TextHighlighter.highlight
import unnamed.formattedName
import kotterknife.bindView

class ReplyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val nameView by bindView<TextView>(R.id.quote_name)
    private val textView by bindView<TextView>(R.id.quote_text)
    private val closeBtn by bindView<View>(R.id.quote_close)

    fun bind(quote: MessageQuote) {
        val user = quote.author
        nameView.text = user.formattedName(context)

        textView.text = highlight(quote.text)
    }

    /**
     * Only the close button gets this listener. The rest of the view does not respond to taps.
     */
    fun setOnCloseClickListener(listener: OnClickListener) {
        closeBtn.setOnClickListener(listener)
    }
}

/*
 * Shows the quoted message inside a comment: the author name plus either highlighted text or, when
 * the quote is unavailable, the whole text in italics. The comment views set its width.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.MessageQuote

import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView

class TopicCommentQuoteView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val nameView: TextView by bindView(R.id.quote_name)
    private val textView: TextView by bindView(R.id.quote_text)

    fun bindQuote(quote: MessageQuote?) {
        // A null quote hides the view with GONE, so it takes no space in the comment.
        if (quote == null) {
            setVisibility(View.GONE)
            return
        }

        setVisibility(View.VISIBLE)
        nameView.text = quote.author.getFormattedName(context)
        // The italic span runs from 0 to length and is inclusive at both ends.
        textView.text = if (quote.isAvailable) {
            TextHighlighter.highlight(quote.text)
        } else {
            SpannableString(quote.text).apply {
                setSpan(StyleSpan(Typeface.ITALIC), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * This writes straight into layoutParams, so the view must already have them from its parent;
     * invalidate then requests a redraw.
     */
    fun setWidth(width: Int) {
        layoutParams.width = width
        invalidate()
    }
}

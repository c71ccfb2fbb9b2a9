package com.brirelor.wakiex.presentation.ui.widget.mention

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView

/**
 * A mention token starts at an '@' and runs to the next whitespace; a picked mention is followed by
 * a space.
 */
class MentionTokenizer : MultiAutoCompleteTextView.Tokenizer {

    override fun findTokenStart(text: CharSequence, cursor: Int): Int {
        var i = cursor
        while (i > 0 && text[i - 1] != '@') {
            if (text[i - 1].isWhitespace()) return cursor
            i--
        }
        return if (i > 0) i else cursor
    }

    override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
        var i = cursor
        while (i < text.length && !text[i].isWhitespace()) i++
        return i
    }

    // the picked row's UserMentionSpan is kept, as Android's own tokenizers keep spans
    override fun terminateToken(text: CharSequence): CharSequence = if (text !is Spanned) "$text "
            else SpannableString("$text ").also { TextUtils.copySpansFrom(text, 0, text.length, Any::class.java, it, 0) }
}

package unnamed

import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

/**
 * The newer release's name for [LinkTextFormatter]: shows encoded mentions and brirelor links as
 * spans, and encodes the spans back for sending. Its callers name the decoding call in several
 * ways; each name below is that one call.
 */
object TextHighlighter {

    @JvmStatic
    @JvmOverloads
    fun highlight(text: CharSequence, isFakeBold: Boolean = false, decodeMentions: Boolean = true): CharSequence =
            LinkTextFormatter.decodeLinks(text, isFakeBold, decodeMentions)

    fun highlightText(text: CharSequence, isLink: Boolean = false): CharSequence = highlight(text, isLink)

    fun buildHighlighted(text: CharSequence, isFakeBold: Boolean = false): CharSequence = highlight(text, isFakeBold)

    fun highlightAll(text: CharSequence): CharSequence = highlight(text)

    fun highlighted(text: CharSequence): CharSequence = highlight(text)

    fun hashTagHighlighter(text: CharSequence): CharSequence = highlight(text)

    fun highlightHashTags(text: CharSequence): CharSequence = highlight(text)

    /** Spans back to the encoded text the server takes. */
    @JvmStatic
    fun normalize(text: CharSequence): String = LinkTextFormatter.encodeLinks(text)
}

fun CharSequence.highlightText(): CharSequence = TextHighlighter.highlight(this)

fun CharSequence.highlightMentionsAndTags(): CharSequence = TextHighlighter.highlight(this)

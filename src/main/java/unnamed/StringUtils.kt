package unnamed

import android.view.Menu
import android.widget.TextView
import com.brirelor.wakiex.domain.foundation.StringGenerator
import java.util.Locale

/**
 * Small string helpers of the newer screens: random ids, emoji text from its UTF-16 chars,
 * formatted counters and the report menu items.
 */
object StringUtils {

    /** A random id of the given length from [0-9a-zA-Z]. */
    @JvmStatic fun randomString(length: Int): String = StringGenerator(length).nextString()
    @JvmStatic fun random(length: Int): String = randomString(length)
    @JvmStatic fun generateId(length: Int): String = randomString(length)
    @JvmStatic fun ofLength(length: Int): String = randomString(length)

    /**
     * The text of the given UTF-16 chars (an emoji above 0xFFFF is a surrogate pair). Callers pass
     * the same array twice.
     */
    @JvmStatic fun fromChars(chars: CharArray, @Suppress("UNUSED_PARAMETER") same: CharArray): String = String(chars)
    @JvmStatic fun charsToString(chars: CharArray, same: CharArray): String = fromChars(chars, same)
    @JvmStatic fun toEmojiString(chars: CharArray, same: CharArray): String = fromChars(chars, same)
    @JvmStatic fun joinChars(chars: CharArray, same: CharArray): String = fromChars(chars, same)

    /** Sets the text to the format applied to the first count arguments. */
    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, locale: Locale, format: String, textView: TextView) {
        textView.text = String.format(locale, format, *args.copyOf(count))
    }

    @JvmStatic
    fun formatInto(args: Array<Any?>, count: Int, locale: Locale, format: String, textView: TextView) =
        setFormattedText(args, count, locale, format, textView)

    /** E.g. wrap(3, "(", ")") is "(3)". */
    @JvmStatic fun wrap(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic fun join(first: String?, separator: String, second: CharSequence?): String = first + separator + second

    @JvmStatic fun concat(first: String, second: Any?): String = first + second

    /** Shows one of the two report items of a menu and hides the other as told. */
    @JvmStatic
    fun setReportVisibility(menu: Menu, reportId: Int, reportVisible: Boolean, reportedId: Int, reportedVisible: Boolean) {
        menu.findItem(reportId).isVisible = reportVisible
        menu.findItem(reportedId).isVisible = reportedVisible
    }
}

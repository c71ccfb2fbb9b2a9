/*
 * Gathers static helpers for Java callers: shared pool and cache instances, buffered or timed
 * wrappers for sinks, sources and streams, byte reads and byte search over a BufferedSource,
 * recursive file walks and deletion, resource and color attribute lookup, profile field text and
 * lenient string formatting. Most methods stand alone and share no state. mainHandler and
 * appContext are volatile slots that callers set and read across threads. buildKeyState gives
 * every KeyState it builds the shared lockCache. readByteArray passes through to readExactly, and
 * getComplexColorAttribute depends on hasAttribute.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Handler
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.fragment.app.t
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import java.io.EOFException
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.util.RandomAccess
import java.util.logging.Level
import java.util.logging.Logger
import org.xmlpull.v1.XmlPullParser

object IoUtils {

    @JvmField
    val bufferPool = BufferPool(7)

    @JvmField
    val timeoutPool = TimeoutPool(5)

    @JvmField
    val arrayCache = ArrayCache(1)

    @JvmField
    val lockCache = LockCache(1)

    @Volatile
    @JvmField
    var mainHandler: Handler? = null

    @Volatile
    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun Sink.buffer(): RealBufferedSink {
        // Each call builds a new wrapper around the same sink, so the caller owns the object it
        // gets back.
        return RealBufferedSink(this)
    }

    @JvmStatic
    fun Source.buffer(): RealBufferedSource {
        return RealBufferedSource(this)
    }

    @JvmStatic
    fun File.deleteRecursively(): Boolean {
        // Children are deleted first because File.delete fails on a non-empty directory. listFiles
        // returns null for a path it cannot list, and the safe call skips that. The result reports
        // only the deletion of this file, so a failed child shows up only as this directory
        // failing to delete.
        if (isDirectory) listFiles()?.forEach { it.deleteRecursively() }
        return delete()
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun createChannel(
        config: ChannelConfig,
        capacity: ChannelCapacity
    ): Channel2<Any?> {
        // An unlimited capacity (Int.MAX_VALUE) is passed to the factory with a null overflow
        // policy; any other capacity is paired with BufferOverflow.SUSPEND.
        return if (capacity.value == Int.MAX_VALUE) ChannelFactory.create(Int.MAX_VALUE,
            6, null)
        else ChannelFactory.create(capacity.value, 4, BufferOverflow.SUSPEND)
    }

    @JvmStatic
    fun formatProfileField(date: WDate?, context: Context, age: Int, field: ProfileField?): String? {
        // The checks run in order and the first match wins. AGE needs a date, AGE_ONLY needs a
        // non-zero age and AGE_ONLY_DAY needs a date. Any other field, or a missing input for the
        // chosen field, returns null.
        if (field == ProfileField.AGE && date != null) {
            val dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date.toMillis(false))
            return "${dateStr} (${context.resources.getQuantityString(R.plurals.formatted_age, age, age)})"
        }
        if (field == ProfileField.AGE_ONLY && age != 0) {
            return "${context.resources.getQuantityString(R.plurals.formatted_age, age, age)}"
        }
        if (field == ProfileField.AGE_ONLY_DAY && date != null) {
            // Shows the day and abbreviated month without the year.
            return DateUtils.formatDateTime(
                context, date.toMillis(false),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
            )
        }
        return null
    }

    @JvmStatic
    fun hasAttribute(parser: XmlPullParser, attribute: String): Boolean {
        // Only attributes in the android namespace count, so an attribute of the same name in
        // another namespace gives false.
        return parser.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            attribute
        ) != null
    }

    @JvmStatic
    suspend fun forEachSuspend(list: ArrayList<SuspendAction>) {
        // Actions are joined one at a time in list order, so this returns after the last one
        // finishes; if one throws, the exception propagates and the rest are never joined.
        list.forEach { it.joinSuspend() }
    }

    @JvmStatic
    fun Resources.obtainStyledAttributes2(
        theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray
    ): TypedArray = if (theme == null) obtainAttributes(set, attrs)
        else theme.obtainStyledAttributes(set, attrs, 0, 0)

    @JvmStatic
    fun getComplexColorAttribute(
        array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, attrName: String, attrIndex: Int
    ): ComplexColor {
        var cc: ComplexColor? = null
        // When the attribute is absent, cc stays null and the fallback color 0 is returned.
        if (hasAttribute(parser, attrName)) {
            val tv = TypedValue()
            array.getValue(attrIndex, tv)
            // A literal color written in the XML is returned as a plain color; any other value is
            // treated as a resource reference to inflate.
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ComplexColor(null, null, tv.data)
            } else {
                val res = array.resources
                val resId = array.getResourceId(attrIndex, 0)
                cc = try {
                    ComplexColor.inflate(res, resId, theme)
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                    null
                }
            }
        }
        return cc ?: ComplexColor(null, null, 0)
    }

    @JvmStatic
    fun createFragmentHelper(activity: t): FragmentHelper {
        Checks.verify(activity)
        return FragmentHelper(activity, FragmentState())
    }

    @JvmStatic
    fun BufferedSource.readByteArray(byteCount: Int): ByteArray? {
        val count = byteCount.toLong()
        // A negative count is reported to ErrorReporter, and null is returned if that call
        // returns. Because of this check, the -1 read-all path in readExactly cannot be reached
        // from here.
        if (count >= 0L) {
            return readExactly(byteCount)
        }
        ErrorReporter.illegalArgument("byteCount ($count) < 0")
        return null
    }

    // Looks for the byte in the buffered data, walking the segments from the tail
    // or from the head, whichever is nearer to the start index.
    @JvmStatic
    fun BufferedSource.indexOfByte(byte: Byte, toIndex: Long = Long.MAX_VALUE): Long {
        // The search always starts at index 0. A toIndex of 0 finds nothing, and a negative
        // toIndex goes to the error branch below.
        if (0L <= toIndex) {
            if (0L != toIndex) {
                var fromIndex = 0L
                // Each pass asks for one byte more than has been scanned. If request fails, the
                // source is exhausted and the result is -1. After a pass with no match, fromIndex
                // jumps to the buffer size, so the next pass scans only newly loaded bytes.
                while (fromIndex < toIndex && request(1L + fromIndex)) {
                    val rs = buffer()
                    val limit = minOf(toIndex, buffer().size)
                    val min = minOf(limit, rs.size)
                    RangeChecks.checkRange(rs.size, fromIndex, min)
                    val seg: Long = run {
                        val head = rs.head
                        if (fromIndex == min || head == null) return@run -1L
                        // If fromIndex is in the back half of the buffer, its segment is found by
                        // subtracting segment lengths from the total, walking back from the tail;
                        // otherwise lengths are added walking forward from the head. With size
                        // 100, fromIndex 80 walks from the tail and fromIndex 20 from the head.
                        if (rs.size - fromIndex < fromIndex) {
                            var offset = rs.size
                            var segment = rs.tail
                            while (segment != null && offset > fromIndex) {
                                offset -= (segment.limit - segment.pos).toLong()
                                if (offset <= fromIndex) break
                                segment = segment.prev
                            }
                            if (offset != -1L) {
                                while (min > offset) {
                                    val index = SegmentUtil.indexOf(
                                        segment!!, byte,
                                        maxOf((fromIndex - offset).toInt(), 0),
                                        minOf(segment.size(), (min - offset).toInt())
                                    )
                                    if (index != -1) return@run offset + index
                                    offset += segment.size().toLong()
                                    segment = segment.next
                                    if (segment == null || offset >= min) return@run -1L
                                }
                                StateErrors.fail("Check failed.")
                                return 0L
                            }
                            -1L
                        } else {
                            var offset = 0L
                            var segment: RealSegment? = head
                            while (segment != null) {
                                val next = segment.limit - segment.pos + offset
                                // The walk stops on the first segment whose end passes fromIndex,
                                // and offset is then that segment's start.
                                if (next > fromIndex) break
                                segment = segment.next
                                offset = next
                            }
                            if (offset != -1L) {
                                while (min > offset) {
                                    val index = SegmentUtil.indexOf(
                                        segment!!, byte,
                                        maxOf((fromIndex - offset).toInt(), 0),
                                        minOf(segment.size(), (min - offset).toInt())
                                    )
                                    // Inside a segment, the search runs from fromIndex minus the
                                    // segment start (never below 0) up to min or the segment's
                                    // end, and a hit is turned into a buffer-wide index by adding
                                    // offset. With offset 64, fromIndex 70 and min 90, positions 6
                                    // to 26 are searched and a hit at 10 returns 74.
                                    if (index != -1) return@run index + offset
                                    offset += segment.size().toLong()
                                    segment = segment.next
                                    if (segment == null || offset >= min) return@run -1L
                                }
                                StateErrors.fail("Check failed.")
                                return 0L
                            }
                            -1L
                        }
                    }
                    if (seg != -1L) return seg
                    fromIndex = buffer().size
                }
            }
            return -1L
        }
        // Reached only with a negative toIndex; the start index in the message is fixed at 0.
        val builder: StringBuilder
        val suffix: String
        if (toIndex < 0L) {
            builder = StringBuilderFactory.create("startIndex (", 0L, ") and endIndex (")
            suffix = ") should be non negative"
        } else {
            builder = StringBuilderFactory.create("startIndex (", 0L, ") is not within the range [0..endIndex(")
            suffix = "))"
        }
        ErrorReporter.illegalArgument(MessageBuilder.build(builder, toIndex, suffix))
        return 0L
    }

    @JvmStatic
    fun BufferedSource.readExactly(byteCount: Int): ByteArray {
        // A count of -1 means read everything: request is asked for growing amounts until it fails
        // or the buffer reaches Int.MAX_VALUE bytes. A buffer that size is rejected because a
        // ByteArray cannot hold it.
        val size = if (byteCount == -1) {
            var it = 2147483647L
            while (buffer().size < 2147483647L && request(it)) it *= 2L
            if (buffer().size >= 2147483647L) {
                throw IllegalStateException(
                    "Can't create an array of size ${buffer().size}".toString()
                )
            }
            buffer().size.toInt()
        } else {
            // require is called so that the requested bytes are buffered before the copy loop
            // runs.
            require(byteCount.toLong())
            byteCount
        }
        val array = ByteArray(size)
        val rs = buffer()
        RangeChecks.checkRange(size.toLong(), 0L, size.toLong())
        var offset = 0
        while (offset < size) {
            // A read can return fewer bytes than asked for, so the loop adds each read to offset
            // until the array is full; a return of -1 ends the read with EOFException.
            val read = rs.readAtMostTo(array, offset, size)
            if (read == -1) {
                throw EOFException(
                    "Source exhausted before reading $size bytes. Only $read bytes were read."
                )
            }
            offset += read
        }
        return array
    }

    @JvmStatic
    fun reverse(list: List<*>): List<*> {
        // Reversing twice unwraps: a ReversedList gives back its forward list instead of a second
        // wrapper. FrozenList reverses itself, RandomAccess lists get the RandomAccessReversedList
        // variant and all other lists get ReversedList.
        if (list is FrozenList<*>) return list.reverse()
        if (list is ReversedList<*>) return list.forward
        if (list is RandomAccess) return RandomAccessReversedList(list)
        return ReversedList(list)
    }

    @JvmStatic
    fun streamToSink(stream: OutputStream): OutputStreamSink2 {
        // Each wrapper gets its own new Timeout, so timeouts are never shared between streams.
        return OutputStreamSink2(stream, Timeout())
    }

    @JvmStatic
    fun streamToSource(stream: InputStream): InputStreamSource {
        return InputStreamSource(stream, Timeout())
    }

    @JvmStatic
    fun walkFileTree(file: File, visitor: FileVisitor) {
        // preVisitDirectory and postVisitDirectory are called even for a plain file passed at the
        // top, since listFiles then gives null. Entries inside a directory reach only visitFile or
        // recursion, so the order is pre, children depth first, then post.
        visitor.preVisitDirectory(file)
        file.listFiles()?.forEach {
            if (it.isDirectory) {
                walkFileTree(it, visitor)
            } else {
                visitor.visitFile(it)
            }
        }
        visitor.postVisitDirectory(file)
    }

    // Replaces each "%s" in the template with the next argument; arguments left over
    // are appended in square brackets. Arguments whose toString() throws are shown
    // as "<Class@hash threw ExceptionClass>".
    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (i in values.indices) {
            val arg = values[i]
            values[i] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val className = arg.javaClass.name
                    val hash = Integer.toHexString(System.identityHashCode(arg))
                    val objectToString = StringConcat.appendAll(
                        StringBuilder(className.length + 1 + hash.length), className, "@", hash
                    )
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e
                        )
                    val exceptionName = e.javaClass.name
                    // The extra 8 + 1 characters cover the angle brackets and " threw ".
                    StringBuilder(exceptionName.length + objectToString.length + 8 + 1)
                        .append("<").append(objectToString).append(" threw ").append(exceptionName).append(">")
                        .toString()
                }
            }
        }
        // The 16 characters per argument only set the starting capacity; the builder grows as
        // needed.
        val builder = StringBuilder(template.length + values.size * 16)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) break
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            i++
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)
        // Arguments left without a placeholder are listed in brackets. Template "a %s b" with
        // arguments 1 and 2 gives "a 1 b [2]", while "%s %s" with only 1 gives "1 %s".
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i])
            for (j in i + 1 until values.size) {
                builder.append(", ")
                builder.append(values[j])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun buildKeyState(set: Set<*>): KeyState? {
        val state = KeyState()
        // Every state built here shares the single lockCache instance.
        state.cache = lockCache
        set.forEach {
            // Any element that is not a Key fails this cast and throws.
            val key = it as Key
            Preconditions.checkNotNull(key, "key")
            val repeating = key.repeating
            val repeatingKeys = state.repeatingKeys
            val singleKeys = state.singleKeys
            // Adding a key to one map removes it from the other, so each key ends up in only one
            // map, chosen by its repeating flag.
            if (!repeating) {
                repeatingKeys.remove(key)
                singleKeys.put(key, KeyState.SINGLE)
            } else {
                if (repeating) {
                    singleKeys.remove(key)
                    repeatingKeys.put(key, KeyState.REPEATING)
                } else {
                    ErrorReporter.requirementFailed("key must be repeating")
                    return null
                }
            }
        }
        return state
    }
}

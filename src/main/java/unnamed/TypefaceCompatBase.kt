/*
 * Declares an abstract typeface factory whose subclasses build Typefaces from font results,
 * resource XML or font files, plus abstract atomic hooks on queue nodes. Its companion collects
 * static helpers that share no state with one another. They cover hex digit parsing, catching
 * exceptions from coroutine undelivered-element handlers, closing socket sessions and locating a
 * system emoji font provider. They also cover encoding character ranges, lock-free counters for
 * requested and produced amounts, crop screen colors, file extensions, ranged random ints,
 * restarting from the splash screen and level-gated logging.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity

import java.lang.reflect.Method
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.CoroutineContext

abstract class TypefaceCompatBase {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(marker: Int)

    /**
     * Subclasses build Typefaces from font results, family XML or a single font file; each result
     * is nullable.
     */
    abstract fun createFromFontInfo(context: Context, fonts: Array<FontResult>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base always throws, so only a subclass that overrides this method supports font
        // fallback lists.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun createFromResourcesFamilyXml(context: Context, xml: FontFamilyResource, resources: Resources, id: Int): Typeface?

    abstract fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String): Typeface?

    companion object {
        @JvmField
        var reflectedMethod: Method? = null

        @JvmField
        var reflectedMethodFetched: Boolean = false

        @JvmField
        val cache = ObjectCache(8)

        @JvmField
        val sLock = Any()

        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            // ':' and 'g' are the characters right after '9' and 'f', so these checks cover 0-9
            // and a-f inclusive. For example, 'b' (98) minus 87 gives 11, and 'B' (66) minus 55
            // also gives 11.
            if ('0' <= c && c < ':') {
                return c.code - 48
            }
            if ('a' <= c && c < 'g') {
                return c.code - 87
            }
            if ('A' > c || c >= 'G') {
                throw IllegalArgumentException("Unexpected hex digit: $c")
            }
            return c.code - 55
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun callUndeliveredHandler(handler: (Any?) -> Unit, element: Any?, context: CoroutineContext) {
            // Passing null as pending means any exception from the handler is wrapped fresh and
            // sent to the context's exception reporter. A clean run reports nothing.
            val exception = callHandlerCatching(handler, element, null)
            if (exception != null) {
                CoroutineExceptionReporter.handle(exception, context)
            }
        }

        @JvmStatic
        fun callHandlerCatching(handler: (Any?) -> Unit, element: Any?, pending: ElementHandlerException?): ElementHandlerException? {
            // On success, pending is returned unchanged. On failure, an existing pending exception
            // takes the new one as suppressed, so several failing handlers collapse into one
            // report. Otherwise, including when the throwable already is pending's cause, a new
            // ElementHandlerException wraps it.
            try {
                handler(element)
                return pending
            } catch (e: Throwable) {
                if (pending != null && pending.cause !== e) {
                    ThrowableUtils.addSuppressed(pending, e)
                    return pending
                }
                return ElementHandlerException("Exception in undelivered element handler for $element", 18, e)
            }
        }

        @JvmStatic
        suspend fun closeSession(session: SocketSession, reason: SocketCloseReason) {
            try {
                session.send(CloseFrameMessage(reason))
                // Flushing right after sending keeps the close frame from staying queued.
                session.flush()
            } catch (e: Throwable) {
                // Failures while closing are ignored
            }
        }

        @JvmStatic
        suspend fun closeSessionNormally(session: SocketSession) {
            closeSession(session, SocketCloseReason("", 1000.toShort()))
        }

        @JvmStatic
        fun createEmojiConfig(context: Context): FontEmojiConfig? {
            val packageManager = context.packageManager
            androidx.core.util.Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")

            // Only a provider from a system app is accepted
            var providerInfo: ProviderInfo? = null
            // The first matching provider whose application carries FLAG_SYSTEM wins; providers
            // without applicationInfo are passed over.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = info
                    break
                }
            }

            val request = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Every signature of the provider package is turned into bytes and packed as
                    // one certificate set for the font request. If the package cannot be found at
                    // this point, the error is logged and no config is made.
                    val signatures = packageManager.getPackageInfo(packageName, 64).signatures
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    FontRequestSpec(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Null means no emoji font provider was usable: none was found, or its package could
            // not be read.
            return if (request != null) FontEmojiConfig(FontEmojiLoader(context, request)) else null
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // The caller builds the message even when the level is off; only the write is skipped.
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun encodeRange(encoder: CharsetEncoder, input: CharSequence, start: Int, end: Int): ByteArray {
            // Whole Strings are encoded directly, and substrings are cut first. Other
            // CharSequences go through the encoder.
            if (input is String) {
                if (start == 0 && end == input.length) {
                    return input.toByteArray(encoder.charset())
                }
                return input.substring(start, end).toByteArray(encoder.charset())
            }
            val buffer = encoder.encode(CharBuffer.wrap(input, start, end))
            var bytes: ByteArray? = null
            // The encoder's backing array may be larger than the encoded bytes. It is returned
            // as-is only when it starts at offset 0 and holds exactly the remaining bytes;
            // otherwise those bytes are copied out.
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                val array = buffer.array()
                if (array.size == buffer.remaining()) {
                    bytes = array
                }
            }
            if (bytes == null) {
                val copy = ByteArray(buffer.remaining())
                buffer.get(copy)
                return copy
            }
            return bytes
        }

        /** Adds [amount] to [counter], capping at Long.MAX_VALUE; returns the previous value. */
        @JvmStatic
        fun addCapped(counter: AtomicLong, amount: Long): Long {
            var current: Long
            var updated: Long
            // The loop retries until no other thread changed the counter in between. A sum that
            // passes Long.MAX_VALUE wraps negative and is clamped, so MAX-1 plus 5 stays at MAX.
            do {
                current = counter.get()
                updated = current + amount
                if (updated < 0L) {
                    updated = Long.MAX_VALUE
                }
            } while (!counter.compareAndSet(current, updated))
            return current
        }

        @JvmStatic
        fun createCropOptions(context: Context): ImageCropOptions {
            val options = ImageCropOptions()
            options.resizeMode = ResizeMode.RESIZE_INSIDE
            options.enabled = true
            // Colors come from app resources with no theme. The background is transparent, and the
            // resize mode is RESIZE_INSIDE.
            options.primaryColor = context.resources.getColor(R.color.purple, null)
            options.primaryDarkColor = context.resources.getColor(R.color.purple_dark, null)
            options.backgroundColor = context.resources.getColor(android.R.color.transparent, null)
            options.accentColor = context.resources.getColor(R.color.accent, null)
            return options
        }

        @JvmStatic
        fun getFileExtension(path: String?): String {
            if (StringChecks.hasText(path)) {
                // Takes the text after the last dot, lowercased with Locale.US and trimmed. For
                // example, "Photo.JPG " gives "jpg" and "a.tar.gz" gives "gz". Blank input or a
                // path with no dot gives an empty string.
                val lastIndexOf = path!!.lastIndexOf(".")
                if (lastIndexOf != -1) {
                    return path.substring(lastIndexOf + 1).lowercase(Locale.US).trim { it <= ' ' }
                }
            }
            return ""
        }

        @JvmStatic
        fun nextIntInRange(random: RandomSource, range: IntRange): Int {
            // nextInt(from, until) excludes until, so the inclusive range is widened by one at the
            // top: 1..6 calls nextInt(1, 7). If last is Int.MAX_VALUE, the range is shifted down
            // one and 1 is added back: 5..MAX draws from 4 until MAX, then adds 1. A range
            // covering all ints uses plain nextInt().
            if (!range.isEmpty()) {
                var last = range.last
                var first = range.first
                if (last < Int.MAX_VALUE) {
                    last++
                    return random.nextInt(first, last)
                }
                if (first > Int.MIN_VALUE) {
                    first--
                    return random.nextInt(first, last) + 1
                }
                return random.nextInt()
            }
            Failures.illegalArgument(range, "Cannot get random in empty range: ")
            return 0
        }

        /** Subtracts [amount] from [counter] unless it is unbounded; returns the new value. */
        @JvmStatic
        fun subtractProduced(counter: AtomicLong, amount: Long): Long {
            var current: Long
            var updated: Long
            do {
                current = counter.get()
                // Long.MAX_VALUE marks an unbounded request and is never decreased. Otherwise 10
                // minus 3 stores and returns 7. Producing more than was requested reports the
                // error and returns 0, leaving the counter unchanged.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                updated = current - amount
                if (updated < 0L) {
                    ErrorReporter.reportIllegalState("More produced than requested: $updated")
                    return 0L
                }
            } while (!counter.compareAndSet(current, updated))
            return updated
        }

        @JvmStatic
        fun restartFromSplash(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            val intent = Intent(context, SplashActivity::class.java).addFlags(268468224)
            context.startActivity(intent)
        }

        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }
    }

    /**
     * Subclasses supply these compare-and-set and unpark operations on queue nodes and waiters;
     * the base gives no behaviour for them.
     */
    abstract fun compareAndSetTail(node: QueueNode2, expected: NodeHolder, update: NodeHolder): Boolean

    abstract fun compareAndSetState(node: QueueNode2, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNext(node: QueueNode2, expected: Waiter, update: Waiter): Boolean

    abstract fun unparkNode(waiter: Waiter, next: Waiter)

    abstract fun unparkThread(waiter: Waiter, thread: Thread)

}

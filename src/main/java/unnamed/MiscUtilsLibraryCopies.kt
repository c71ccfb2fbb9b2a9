/*
 * Static helpers for several unrelated jobs, plus an overridable client factory. The companion
 * builds or raises errors: a JSON map-key format error, a Content-Length mismatch, a
 * trailing-comma failure, and an I/O error that follows a file check. It also tells a segment from
 * the NO_SEGMENT sentinel and splits a string into the keyword matches found in KeywordRegistry's
 * trie. Two shared objects are created once with the companion: a holder around EmptyOwner and an
 * object pool. An instance's createClient always goes through buildClient, which a subclass has to
 * supply.
 */
package unnamed

/*
 * Library internals that R8 merged into MiscUtils (kotlinx.serialization JSON errors, Ktor's
 * Content-Length check, kotlinx.coroutines segments and pools, emoji-java's unicode candidates,
 * the data store's file diagnostics, play-services' Api client builder). The libraries hold them:
 * like the other library copies under unnamed, this file stays out of the build.
 */
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.system.Os
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.App
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import kotlinx.serialization.descriptors.SerialDescriptor
import com.brirelor.wakiex.presentation.dagger.component.AppComponent

abstract class MiscUtilsLibraryCopies {
    companion object {
        /**
         * A single holder around EmptyOwner, built once when the companion loads and shared by all
         * callers.
         */
        @JvmField
        val emptyOwnerHolder = OwnerHolder(EmptyOwner)

        @JvmField
        val bufferPool = ObjectPool(16)

        /**
         * Returns a JsonFormatException without throwing it; the caller decides whether to throw.
         * The message names the descriptor's serialName and its kind, and the second argument
         * carries the allowStructuredMapKeys hint.
         */
        @JvmStatic
        fun invalidMapKeyException(serialDescriptor: SerialDescriptor): JsonFormatException {
            val message = "Value of type '" + serialDescriptor.serialName +
                "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" +
                serialDescriptor.kind + "'"
            serialDescriptor.serialName
            return JsonFormatException(message, "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")
        }

        /**
         * No check is made when the expected length is null or negative, or when the method is
         * HEAD. For example, expected 10 and received 8 on any other method throws, while expected
         * 10 and received 0 on HEAD passes.
         */
        @JvmStatic
        fun verifyContentLength(expected: Long?, received: Long, method: HttpMethodValue) {
            if (expected == null || expected < 0 || method == HttpMethodValue.Head) {
                return
            }
            if (expected != received) {
                throw IllegalStateException("Content-Length mismatch: expected $expected bytes, but received $received bytes")
            }
        }

        /**
         * Casts anything but the NO_SEGMENT sentinel to SegmentNode. For the sentinel it reports
         * through LogFormatter.raiseError and yields null only if that call returns.
         */
        @JvmStatic
        fun castSegment(obj: Any?): SegmentNode? {
            if (obj !== SegmentSymbols.NO_SEGMENT) {
                return obj as SegmentNode
            }
            LogFormatter.raiseError("Does not contain segment")
            return null
        }

        /**
         * Scans left to right and, at each start, takes the longest run of chars that spells a
         * whole keyword in the trie; a start with no keyword moves on by one char. For example,
         * with keywords "ab" and "abc", "xabcd" skips x. At start 1 end grows through "a", "ab"
         * (match), "abc" (match) and stops at "abcd", giving "abc" at start 1 with a null suffix,
         * since only one char follows.
         */
        @JvmStatic
        fun splitByKeywords(s: String): ArrayList<KeywordMatch> {
            val chars = s.toCharArray()
            val result = ArrayList<KeywordMatch>()
            var start = 0

            while (true) {
                var found: KeywordMatch? = null
                search@ while (start < chars.size) {
                    var end = start + 1
                    var finalIndex = -1
                    while (end <= chars.size) {
                        val trie = KeywordRegistry.trie
                        if (start < 0 || start > end || end > chars.size) {
                            throw ArrayIndexOutOfBoundsException("start $start, end $end, length ${chars.size}")
                        }
                        // 1: a keyword ends here, 2: a keyword may continue, 3: no keyword starts this way
                        var node = trie.root as TrieNode
                        var index = start
                        var type = 0
                        // Walks chars[start, end) from the trie root, one child per char, starting
                        // again from the root for every end.
                        while (true) {
                            if (index >= end) {
                                type = if (node.entry != null) 1 else 2
                                break
                            }
                            if (!node.children.containsKey(chars[index])) {
                                type = 3
                                break
                            }
                            node = node.children[chars[index]] as TrieNode
                            index++
                        }
                        // A prefix with no trie path cannot grow into a keyword, so longer ends
                        // are not tried.
                        if (type == 3) {
                            break
                        }
                        // Later hits overwrite earlier ones, so the longest keyword at this start
                        // wins.
                        if (type == 1) {
                            finalIndex = end
                        }
                        end++
                    }

                    // A second walk over just the matched word fetches the entry its last node
                    // holds.
                    if (finalIndex != -1) {
                        val word = String(chars, start, finalIndex - start)
                        val trie = KeywordRegistry.trie
                        val wordChars = word.toCharArray()
                        val wordLength = word.length
                        if (wordLength < 0 || wordLength > wordChars.size) {
                            throw ArrayIndexOutOfBoundsException("start 0, end $wordLength, length ${wordChars.size}")
                        }
                        var node = trie.root as TrieNode
                        var index = 0
                        var keyword: WordEntry? = null
                        while (true) {
                            if (index >= wordLength) {
                                keyword = node.entry
                                break
                            }
                            if (!node.children.containsKey(wordChars[index])) {
                                keyword = null
                                break
                            }
                            node = node.children[wordChars[index]] as TrieNode
                            index++
                        }
                        // Takes the two chars after the keyword when both exist; one or zero chars
                        // left gives null.
                        val suffix = if (finalIndex + 2 <= chars.size) String(chars, finalIndex, 2) else null
                        found = KeywordMatch(keyword, suffix, start)
                        break@search
                    }
                    start++
                }

                // Stops when the rest of the string holds no keyword; an empty string returns an
                // empty list at once.
                if (found == null) {
                    return result
                }
                result.add(found)
                // The next scan begins after the entry's text, and two chars further when the
                // match's modifier is non-zero.
                start = found.start + found.entry.text.length + if (found.modifier == 0) 0 else 2
            }
        }

        /**
         * Fails the reader at the char before its current position, quoting the whole input and
         * pointing to allowTrailingComma as the option that accepts such commas.
         */
        @JvmStatic
        fun throwTrailingComma(reader: JsonReader, fullDataString: String) {
            val descriptorString = "Trailing comma before the end of JSON $fullDataString"
            val appendixMessage = "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."

            reader.fail(reader.position - 1, descriptorString, appendixMessage)
        }

        /**
         * Identity check against the same sentinel castSegment refuses, so callers can test before
         * casting.
         */
        @JvmStatic
        fun isSentinel(obj: Any?): Boolean {
            return obj === SegmentSymbols.NO_SEGMENT
        }

        /**
         * Asks backendRegistry to open the uri as a File, through a FileBase with returnFile set.
         * If that open fails with an IOException, the result is a new IOException whose cause is
         * the given ioException. Otherwise every branch returns diagnoseParentFile with the same
         * file, exception and configName, whatever the file's existence, type and permissions.
         */
        @JvmStatic
        fun diagnoseUriError(backendRegistry: BackendRegistry, uri: Uri?, ioException: IOException?, configName: String?): IOException {
            val file: File
            try {
                val criteria = FileBase()
                criteria.returnFile = true
                file = backendRegistry.open(uri, criteria) as File
            } catch (e: IOException) {
                return IOException(ioException)
            }

            if (file.exists()) {
                if (file.isFile) {
                    if (file.canRead()) {
                        if (file.canWrite()) {
                            return diagnoseParentFile(file, ioException, configName)
                        } else {
                            return diagnoseParentFile(file, ioException, configName)
                        }
                    } else {
                        if (file.canWrite()) {
                            return diagnoseParentFile(file, ioException, configName)
                        } else {
                            return diagnoseParentFile(file, ioException, configName)
                        }
                    }
                } else {
                    if (file.canRead()) {
                        if (file.canWrite()) {
                            return diagnoseParentFile(file, ioException, configName)
                        } else {
                            return diagnoseParentFile(file, ioException, configName)
                        }
                    } else {
                        if (file.canWrite()) {
                            return diagnoseParentFile(file, ioException, configName)
                        } else {
                            return diagnoseParentFile(file, ioException, configName)
                        }
                    }
                }
            } else {
                return diagnoseParentFile(file, ioException, configName)
            }
        }

    }

    /**
     * Throws unless a subclass overrides it; createClient relies on that override.
     */
    public open fun buildClient(context: Context?, looper: Looper?, clientSettings: ClientSettings?, obj: Any?, connectionCallbacks: ConnectionCallbacks?, connectionFailedListener: ConnectionFailedListener?): ApiClient {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Passes all six arguments unchanged to buildClient.
     */
    public open fun createClient(context: Context?, looper: Looper?, clientSettings: ClientSettings?, obj: Any?, connectionCallbacks: ConnectionCallbacks?, connectionFailedListener: ConnectionFailedListener?): ApiClient {
        return buildClient(context, looper, clientSettings, obj, connectionCallbacks, connectionFailedListener)
    }

}

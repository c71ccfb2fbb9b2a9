/*
 * Identifies a decoded-bitmap cache entry by its source string, rotation options, decode options
 * and optional postprocessor key and name. All five fields take part in equals, and the hash is
 * computed once in the init block and returned from then on. matchesUri tests only whether the
 * source string contains the given URI text. isResultCacheable always reports false.
 */
package unnamed

import android.net.Uri
import android.os.SystemClock
import com.facebook.common.time.RealtimeSinceBootClock

class BitmapMemoryCacheKey(
    val sourceString: String,
    val rotationOptions: DeferredValue2,
    val imageDecodeOptions: ImageDecodeOptions,
    val postprocessorCacheKey: CacheKey?,
    val postprocessorName: String?
) : CacheKey {

    var lazyValue: Any? = null
    val hashCodeValue: Int

    init {
        // The hash follows the 31-multiplier pattern, but sourceString is weighted by 961 (31
        // squared), so it counts as if a zero-valued field sat right after it; null postprocessor
        // parts contribute 0.
        val i = sourceString.hashCode() * 961
        val i1 = (rotationOptions.hashCode() + i) * 31
        hashCodeValue = ((imageDecodeOptions.hashCode() + i1) * 31 +
                (postprocessorCacheKey?.hashCode() ?: 0)) * 31 +
                (postprocessorName?.hashCode() ?: 0)
        RealtimeSinceBootClock.get()
        SystemClock.elapsedRealtime()
    }

    override fun matchesUri(uri: Uri): Boolean {
        val s = uri.toString()
        return sourceString.contains(s)
    }

    override fun isResultCacheable(): Boolean {
        return false
    }

    override fun getUriString(): String {
        return sourceString
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val c = other?.javaClass
        // Comparing exact classes means a subclass instance never equals this key; a null other
        // gives a null class and so returns false.
        if (BitmapMemoryCacheKey::class.java != c) {
            return false
        }
        val n = other as BitmapMemoryCacheKey
        return sourceString == n.sourceString &&
                rotationOptions == n.rotationOptions &&
                imageDecodeOptions == n.imageDecodeOptions &&
                postprocessorCacheKey == n.postprocessorCacheKey &&
                postprocessorName == n.postprocessorName
    }

    override fun hashCode(): Int {
        // The value is cached, so it stays consistent with equals only while the hashes of the
        // option objects do not change after construction.
        return hashCodeValue
    }

    override fun toString(): String {
        return StringUtils.build(
            StringBuilder("BitmapMemoryCacheKey(sourceString=").append(sourceString)
                .append(", resizeOptions=null, rotationOptions=").append(rotationOptions)
                .append(", imageDecodeOptions=").append(imageDecodeOptions)
                .append(", postprocessorCacheKey=").append(postprocessorCacheKey)
                .append(", postprocessorName="),
            postprocessorName,
            ")"
        )
    }
}

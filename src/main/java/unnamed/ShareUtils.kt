/*
 * Gathers unrelated helpers in one class whose integer type selects what flagValue reads. Shared
 * companion instances fix those types. The static helpers work on views, share-content classes,
 * theme modes and proto lists. The instance methods handle session ids, stack traces, RPC tasks,
 * view text, a value cache and response bodies. Several methods check CrashShieldHandler first and
 * return null or false once the class or instance is flagged. They also report any throwable to it
 * instead of rethrowing.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.res.Resources
import com.brirelor.wakiex.presentation.helper.NightModeType as ThemeMode
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.tasks.Task
import okhttp3.ResponseBody
import java.io.IOException
import java.util.Locale

class ShareUtils(@JvmField val type: Int) : Fetcher, Resolver, Handler2, Interceptor2 {

    /**
     * Types 18, 19 and 20 select named branches of flagValue; every other type, including 0 to 3
     * and 21, falls to its boolean branch.
     */
    companion object {
        @JvmField
        val TYPE_ZERO = ShareUtils(0)
        @JvmField
        val TYPE_ONE = ShareUtils(1)
        @JvmField
        val TYPE_TWO = ShareUtils(2)
        @JvmField
        val TYPE_THREE = ShareUtils(3)
        @JvmField
        val RETRY_INTERVAL = ShareUtils(18)
        @JvmField
        val MAX_QUEUE_TIME = ShareUtils(19)
        @JvmField
        val ATTRIBUTION = ShareUtils(20)
        @JvmField
        val BOOLEAN_FLAG = ShareUtils(21)

        @JvmStatic
        fun collectViewHints(view: View): ArrayList<String>? {
            // When this class is disabled by CrashShieldHandler, callers get null, not an empty list.
            if (CrashShieldHandler.isObjectCrashing(ShareUtils::class.java)) {
                return null
            }
            return try {
                val hints = ArrayList<String>()
                // The view id is always added first, before any filtering.
                hints.add(ViewIdentity.getViewId(view))
                view.tag?.let { hints.add(it.toString()) }
                view.contentDescription?.let { hints.add(it.toString()) }

                try {
                    val resourceId = view.id
                    if (resourceId != View.NO_ID) {
                        val resourceName = view.resources.getResourceName(resourceId)
                        // A resource name such as "app:id/submit" splits into ["app:id",
                        // "submit"], adding "submit"; names that don't split into exactly two
                        // parts add nothing.
                        val nameParts = resourceName.split(Regex("/"))
                        if (nameParts.size == 2) {
                            hints.add(nameParts[1])
                        }
                    }
                } catch (_: Resources.NotFoundException) {
                    // ignore
                }

                // Empty hints and hints longer than 100 characters are dropped, and the rest are
                // lowercased with the default locale, so "Submit" becomes "submit".
                hints.filter { it.isNotEmpty() && it.length <= 100 }
                        .map { it.lowercase(Locale.getDefault()) }
                        .toCollection(ArrayList())
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ShareUtils::class.java)
                null
            }
        }

        @JvmStatic
        fun dialogFeatureFor(c: Class<*>): DialogCapability? {
            // The checks run in order and the first match wins, so a class implementing several
            // content types gets the earliest capability; unmatched classes give null.
            if (LinkShareContent::class.java.isAssignableFrom(c)) {
                return ShareCapability.SHARE_DIALOG
            }
            if (PhotoShareContent::class.java.isAssignableFrom(c)) {
                return ShareCapability.PHOTOS
            }
            if (VideoShareContent::class.java.isAssignableFrom(c)) {
                return ShareCapability.VIDEO
            }
            if (MediaShareContent::class.java.isAssignableFrom(c)) {
                return ShareCapability.MULTIMEDIA
            }
            if (CameraEffectShareContent::class.java.isAssignableFrom(c)) {
                return CameraEffectCapability.SHARE_CAMERA_EFFECT
            }
            if (StoryShareContent::class.java.isAssignableFrom(c)) {
                return StoryCapability.SHARE_STORY_ASSET
            }
            return null
        }

        @JvmStatic
        fun availableThemeModes(): Array<ThemeMode> {
            // Below API 29 only day and night are offered; from 29 on, following the system is
            // added.
            if (Build.VERSION.SDK_INT < 29) {
                return arrayOf(ThemeMode.DAY, ThemeMode.NIGHT)
            }
            return arrayOf(ThemeMode.DAY, ThemeMode.NIGHT, ThemeMode.AS_SYSTEM)
        }

        /**
         * Returns true when any of the indicators contains any of the keys.
         */
        @JvmStatic
        fun matchesAnyIndicator(indicators: ArrayList<String>, keys: ArrayList<String>): Boolean {
            if (!CrashShieldHandler.isObjectCrashing(ShareUtils::class.java)) {
                try {
                    // The search is case-sensitive: indicator "submit_button" matches key
                    // "submit", but "Submit" would not. Empty lists give false.
                    for (indicator in indicators) {
                        val instance = TYPE_ZERO
                        if (CrashShieldHandler.isObjectCrashing(instance)) {
                            continue
                        }
                        try {
                            for (key in keys) {
                                if (indicator.contains(key, false)) {
                                    return true
                                }
                            }
                        } catch (t: Throwable) {
                            // A throwable inside the key loop is reported, and the search moves on
                            // to the next indicator.
                            CrashShieldHandler.handleThrowable(t, instance)
                        }
                    }
                } catch (t: Throwable) {
                    CrashShieldHandler.handleThrowable(t, ShareUtils::class.java)
                    return false
                }
            }
            return false
        }

        /**
         * Reads the list stored at the given offset and replaces it with a mutable copy if needed.
         */
        @JvmStatic
        fun mutableListAt(offset: Long, target: Any?): ProtoList {
            var list = UnsafeFields.readObject(offset, target) as ProtoList
            // A list that isn't mutable is replaced by a copy whose capacity is 10 when empty or
            // double the size otherwise, so a size of 4 gives 8. The copy is written back to the
            // same offset so later reads get the mutable copy.
            if (!(list as BaseProtoList).isMutable) {
                val size = list.size
                list = list.copyWithCapacity(if (size == 0) 10 else size + size)
                UnsafeFields.writeObject(target, offset, list)
            }
            return list
        }
    }

    suspend fun fetchSessionIds(v: AuthTokenProvider): SessionDetails {
        // Both lookups fall back to the empty string on any exception, so a SessionDetails is
        // always returned.
        val empty = ""
        val token: String = try {
            (v as FirebaseAppHolder).fetchToken().await().token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            empty
        }

        val installationId: String = try {
            (v as FirebaseAppHolder).fetchId().await() ?: empty
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
            empty
        }
        return SessionDetails(installationId, token)
    }

    fun logAudioSwitch(message: String) {
        Log.d("AS/AudioSwitch", message)
    }

    /**
     * Collapses runs of a repeating cycle of frames so each run keeps at most 10 copies. The map
     * holds the latest index at which each frame started. When a frame was seen at index s, the
     * cycle length is frameIdx - s, and the frames from s are compared with those from frameIdx.
     * For A B A B A B, index 2 finds A at 0 with length 2. AB matches AB, so AB is copied,
     * repeatedCount becomes 2 and the scan jumps to index 4.
     */
    override fun collapseRepeatedFrames(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val skipRepeatingFrames = HashMap<StackTraceElement, Int>()
        val newStackTrace = arrayOfNulls<StackTraceElement>(stackTrace.size)

        var stackIdx = 0
        var repeatedCount = 1
        var frameIdx = 0

        while (frameIdx < stackTrace.size) {
            val key = stackTrace[frameIdx]
            val repeatedStartIdx = skipRepeatingFrames[key]
            var lastIdx = frameIdx
            var repeatedCycleFound = false

            if (repeatedStartIdx != null) {
                val nextCmpIdx = repeatedStartIdx
                val iStartOffset = frameIdx - repeatedStartIdx
                val jStartOffset = frameIdx
                val repeatedEndIdx = jStartOffset + iStartOffset

                // A cycle that would run past the end of the trace is not treated as a repeat.
                if (repeatedEndIdx <= stackTrace.size) {
                    repeatedCycleFound = true
                    for (portion in 0 until iStartOffset) {
                        if (stackTrace[portion + nextCmpIdx] != stackTrace[portion + jStartOffset]) {
                            repeatedCycleFound = false
                            break
                        }
                    }

                    if (repeatedCycleFound) {
                        val length = jStartOffset - repeatedStartIdx

                        // Past the tenth copy, matching cycles are still skipped but no longer
                        // copied, which is what shortens the trace.
                        if (repeatedCount < 10) {
                            System.arraycopy(stackTrace, jStartOffset, newStackTrace, stackIdx, length)
                            stackIdx += length
                            repeatedCount++
                        }

                        lastIdx = frameIdx + length - 1
                    }
                }
            }

            if (!repeatedCycleFound) {
                newStackTrace[stackIdx++] = stackTrace[frameIdx]
                // Any frame that doesn't start a repeat ends the current run and resets the count.
                repeatedCount = 1
            }

            skipRepeatingFrames[key] = frameIdx
            frameIdx = lastIdx + 1
        }

        // Only the first stackIdx slots were filled, so the result is cut to that length; the
        // original array is returned when nothing was dropped.
        val result = Array(stackIdx) { newStackTrace[it]!! }
        return if (stackIdx < stackTrace.size) result else stackTrace
    }

    @Throws(IOException::class)
    override fun getRpcBundle(task: Task<*>): Bundle? {
        if (task.isSuccessful) {
            return task.result as Bundle?
        }
        // On failure the error is logged only when debug logging is enabled for "Rpc". An
        // IOException is then always thrown with the task's exception as its cause.
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: ${task.exception}")
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    /**
     * Extracts all the words from the provided view
     *
     * @return A list of words.
     */
    fun collectTexts(view: View): ArrayList<String>? {

        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }

        try {

            val text = ArrayList<String>()
            // EditText is checked before TextView because it is a TextView subclass, so editable
            // text is never collected.
            if (view is EditText) {
                return text
            } else if (view is TextView) {
                val hint = view.text.toString()
                // Unlike collectViewHints, text must be strictly shorter than 100 characters here.
                if (hint.isNotEmpty() && hint.length < 100) {
                    text.add(hint.lowercase(Locale.getDefault()))
                }
                return text
            } else {
                for (child in ViewIdentity.getChildren(view)) {
                    // Children are searched recursively. A null from a nested call makes !! throw,
                    // which the catch below reports, so the whole call returns null.
                    text.addAll(collectTexts(child as View)!!)
                }
                return text
            }

        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }

        return null

    }

    @Synchronized
    fun cacheValue(key: Int, value: CacheValue) {
        val valueCache = CacheHolder.cache
        if (!valueCache.containsKey(key)) {
            valueCache[key] = value
        }
    }

    override fun flagValue(): Any? {
        return when (type) {
            // Each named branch reads its flag with its own default value: 600000 for type 18,
            // 518400000 for type 19, and the given string for type 20.
            18 -> {
                FlagList.flags
                SgtmFlags.supplier.get()
                FlagFactory.instance.createLong(51, "measurement.sgtm.upload.retry_interval", 600000L).get() as Long?
            }
            19 -> {
                FlagList.flags
                SgtmFlags.supplier.get()
                FlagFactory.instance.createLong(73, "measurement.upload.max_queue_time", 518400000L).get() as Long?
            }
            20 -> {
                FlagList.flags
                SgtmFlags.supplier.get()
                FlagFactory.instance.createString(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get() as String?
            }
            else -> {
                // Every type other than 18, 19 and 20 returns the boolean flag.
                FlagList.flags
                FlagsSupplierHolder.instance.delegate.value as BooleanFlags?
                BooleanFlags.flag.get() as Boolean?
            }
        }
    }

    /**
     * The response body is closed, and Unit is returned as the result.
     */
    override fun closeBody(o: Any?): Any {
        (o as ResponseBody).close()
        return Unit
    }

}

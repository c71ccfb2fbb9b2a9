/*
 * Gathers unrelated helpers behind one class whose integer type selects branches in getUploadLimit
 * and onResult, while the companion object holds static utilities and shared state. Static entry
 * points such as logViewClickEvent run through the shared TYPE_DEFAULT instance. The
 * crash-shielded paths pass any throwable to CrashShieldHandler instead of the caller. The file
 * logger needs filter and fileLogSettings assigned before initFileLogger runs, and getSettings
 * builds the transport settings once and then reuses them.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity
import java.io.File
import java.text.NumberFormat
import java.text.ParseException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.logging.FileHandler
import java.util.logging.Handler
import java.util.logging.Level
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance carries only its type, and the TYPE_ constants are shared instances. The other
 * interface methods ignore type.
 */
class EventHelper(@JvmField val type: Int) :
    ResponseCallback, ByteRangeCopier, ScrollLimitListener, Interceptor2, ModuleVersionSource {

    companion object {
        /**
         * Builds a fresh TransportRequest from two code maps whose entries all map to null subcode
         * sets; getSettings caches the result instead of calling this each time.
         */
        @JvmStatic
        fun createSettings(): TransportRequest {
            val primaryCodes = hashMapOf<Int, HashSet<Int>?>(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null))
            val secondaryCodes = hashMapOf<Int, HashSet<Int>?>(
                Pair(102, null),
                Pair(190, null),
                Pair(412, null))
            return TransportRequest(null, primaryCodes, secondaryCodes, null, null, null)
        }

        @JvmField
        val TYPE_DEFAULT = EventHelper(0)

        @JvmField
        val TYPE_OBSERVABLE_CONTENT = EventHelper(1)

        @JvmField
        val TYPE_TWO = EventHelper(2)

        @JvmField
        val TYPE_THREE = EventHelper(3)

        @JvmField
        val TYPE_MAX_DAILY_EVENTS = EventHelper(18)

        @JvmField
        val TYPE_STALE_DATA_INTERVAL = EventHelper(19)

        @JvmField
        val TYPE_TWENTY = EventHelper(20)

        @JvmStatic
        fun logViewClickEvent(binding: ViewEventBinding, vi: View?, vi2: View?) {
            // Once this class is recorded as crashing, events are dropped silently. Any throwable
            // below is handed to CrashShieldHandler and never reaches the caller.
            if (CrashShieldHandler.isObjectCrashing(EventHelper::class.java)) {
                return
            }
            try {
                val viewName: String = binding.eventName
                // Parameters are built and normalized on the calling thread; only the event task
                // itself runs on the shared executor.
                val parameters = Log2.buildParameters(binding, vi, vi2)
                TYPE_DEFAULT.normalizeValueToSum(parameters)

                AppContexts.executor().execute(EventTask(viewName, 14, parameters))
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, EventHelper::class.java)
                return
            }
        }

        /**
         * Returns null when items is absent or empty, otherwise a map from each code to its
         * non-zero subcodes. Items that are not objects, or whose code is missing or zero, are
         * skipped, and a repeated code keeps the last item's set. Example: items [{code:190,
         * subcodes:[0,460]}, {code:0}, {code:4}] gives {190={460}, 4=null}.
         */
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, HashSet<Int?>?>? {
            val itemsJson = json.optJSONArray("items")
            if (itemsJson == null || itemsJson.length() == 0) {
                return null
            }
            val errorCodes: HashMap<Int, HashSet<Int?>?> = HashMap()
            for (i in 0 until itemsJson.length()) {
                val itemJson = itemsJson.optJSONObject(i) ?: continue
                val code = itemJson.optInt("code")
                if (code == 0) {
                    continue
                }
                var subcodes: HashSet<Int?>? = null
                val subcodesJson: JSONArray? = itemJson.optJSONArray("subcodes")
                // Only a non-empty subcodes array yields a set, so an array of zeros ends up as an
                // empty set while a missing one stays null.
                if (subcodesJson != null && subcodesJson.length() > 0) {
                    subcodes = HashSet()
                    for (j in 0 until subcodesJson.length()) {
                        val subcode = subcodesJson.optInt(j)
                        if (subcode != 0) {
                            subcodes.add(subcode)
                        }
                    }
                }
                errorCodes[code] = subcodes
            }
            return errorCodes
        }

        @JvmStatic
        fun logInfo(message: String, vararg args: Any?) {
            Logs.forest.info(message, *args)
        }

        @JvmStatic
        fun logDebug(message: String, vararg args: Any?) {
            Logs.forest.debug(message, *args)
        }

        /**
         * Reads filter and fileLogSettings, which must be assigned first or the lateinit access
         * throws. It creates the log folder if needed and plants a tree backed by a rotating
         * java.util.logging FileHandler.
         */
        @JvmStatic
        fun initFileLogger() {
            @Suppress("UNUSED_VARIABLE")
            val logState = FileLogState.state
            val logFolder = fileLogSettings.logDirectory.absolutePath
            // Per-file byte limit taken from preferences, falling back to 10485760 when the key is
            // unset.
            val fileSize = fileLogSettings.preferences.getInt("file_log_size", 10485760)
            val logFileFormat = CraftmanParser()
            val logFilter = filter
            val folder = File(logFolder)
            if (!folder.isDirectory) {
                folder.mkdirs()
            }

            // Join the folder and the file pattern with exactly one separator between them
            val parts = arrayOf(logFolder, "log%g.txt")
            // Example: folder /data/logs gives /data/logs/log%g.txt, and /data/logs/ gives the
            // same result because the trailing slash suppresses the added one. If the folder trims
            // to empty, the builder stays empty and the result is just log%g.txt.
            val builder = StringBuilder()
            var endsWithSlash = false
            for (part in parts) {
                val segment = part.trim()
                if (builder.isEmpty()) {
                    builder.append(segment)
                } else {
                    if (segment.isEmpty()) {
                        continue
                    }
                    if (endsWithSlash) {
                        if (segment.startsWith("/")) {
                            if (segment.length > 1) {
                                builder.append(segment.substring(1))
                            }
                        } else {
                            builder.append(segment)
                        }
                    } else if (segment.startsWith("/")) {
                        builder.append(segment)
                    } else {
                        builder.append("/")
                        builder.append(segment)
                    }
                }
                endsWithSlash = segment.endsWith("/")
            }
            val logFileName = builder.toString()

            val rootLogger = FileLogger()
            rootLogger.level = Level.ALL
            // A FileHandler is added only when the logger's first handler is not one, so a repeat
            // call does not add another. The %g in the name is replaced by the generation number
            // as the handler rotates between its two files, appending to existing ones.
            val handler = rootLogger.handlers.firstOrNull() as? FileHandler
            if (handler == null) {
                val fileHandler: Handler = FileHandler(
                    logFileName,
                    fileSize,
                    2,
                    true)
                fileHandler.formatter = FileLogFormatter()
                rootLogger.addHandler(fileHandler)
            }
            fileLoggerTree = FileLoggerTree(
                rootLogger,
                logFileName,
                logFilter,
                logFileFormat
            )
            Logs.forest.plant(fileLoggerTree)
        }

        lateinit var fileLoggerTree: FileLoggerTree

        @JvmField
        var instance: EventHelper? = null

        lateinit var filter: LogFilter

        lateinit var fileLogSettings: FileLogSettings

        /**
         * Creates a bundle stamped with the current time and the given logger id, with every other
         * field set to an empty string.
         */
        @JvmStatic
        fun createAuthLogBundle(authLoggerId: String?): Bundle {
            @Suppress("UNUSED_VARIABLE")
            val worker: ScheduledExecutorService = AuthLogWorker.executor

            return Bundle().apply {
                putLong("1_timestamp_ms", System.currentTimeMillis())
                putString("0_auth_logger_id", authLoggerId)
                putString("3_method", "")
                putString("2_result", "")
                putString("5_error_message", "")
                putString("4_error_code", "")
                putString("6_extras", "")
            }
        }

        /**
         * Returns the target unchanged when the source is empty. Otherwise, writes go into the
         * target only if it is marked mutable: an immutable empty target is replaced by a new map,
         * and an immutable non-empty one by a copy marked mutable. Both arguments must be
         * MergeableMap or the casts throw.
         */
        @JvmStatic
        fun mergeMaps(target: Any?, source: Any?): MergeableMap {
            var merged = target as MergeableMap
            val other = source as MergeableMap
            if (!other.isEmpty()) {
                // Copy before writing unless the target may already be changed in place
                if (!merged.isMutable) {
                    if (merged.isEmpty()) {
                        merged = MergeableMap()
                    } else {
                        merged = MergeableMap(merged)
                        merged.isMutable = true
                    }
                }
                merged.ensureMutable()
                if (!other.isEmpty()) {
                    merged.putAll(other)
                }
            }
            return merged
        }
    }

    /**
     * Opens the club info screen for the given id; the defaults pass a request count of 0 and a
     * not-just-created flag.
     */
    fun startClubInfoActivity(
        context: Context,
        clubId: String,
        savedRequestCount: Int = 0,
        isJustCreated: Boolean = false,
    ) {
        context.startActivity(
            Intent(context, ClubInfoActivity::class.java)
                .putExtra("ARG_CLUB_ID", clubId)
                .putExtra("ARG_JUST_CREATED", isJustCreated)
                .putExtra("ARG_REQUEST_COUNT", savedRequestCount)
        )
    }

    /**
     * Type 18 returns the realtime-events flag as an Int, type 19 the stale-data interval as a
     * Long, and any other type the daily consent-events flag as an Int. Callers therefore get a
     * different boxed type depending on the instance.
     */
    override fun getUploadLimit(): Any {
        return when (type) {
            18 -> {
                @Suppress("UNUSED_VARIABLE")
                val flags = MeasurementFlags.all
                FlagSuppliers.current.get()
                (FlagStore.instance.longFlag(74, "measurement.upload.max_realtime_events_per_day", 10L).get() as Long)
                    .toInt()
            }
            19 -> {
                @Suppress("UNUSED_VARIABLE")
                val flags = MeasurementFlags.all
                FlagSuppliers.current.get()
                FlagStore.instance.longFlag(53, "measurement.upload.stale_data_deletion_interval", 86400000L).get() as Long
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val flags = MeasurementFlags.all
                FlagSuppliers.current.get()
                (FlagStore.instance.longFlag(18, "measurement.dma_consent.max_daily_dcu_realtime_events", 1L).get() as Long)
                    .toInt()
            }
        }
    }

    /**
     * Copies byteLength bytes starting at start into a new array, so start 2 and byteLength 3 take
     * buf[2], buf[3] and buf[4]. A range past the end of buf throws from System.arraycopy.
     */
    override fun copyBytes(buf: ByteArray?, start: Int, byteLength: Int): ByteArray {
        val copy = ByteArray(byteLength)
        System.arraycopy(buf, start, copy, 0, byteLength)
        return copy
    }

    override fun checkPackage(context: Context, packageName: String, forStorage: Boolean): Int {
        return PackageVersions.queryVersion(context, packageName, forStorage)
    }

    override fun checkPackageInstalled(context: Context, packageName: String): Int {
        return PackageVersions.localVersion(context, packageName)
    }

    /**
     * Type 1 registers an ObservableContent phase after the body phase once per pipeline, then
     * intercepts it with the block as a CandidateSelectionListener. Every other type intercepts
     * the hook phase with the block as a two-argument function. A block of the wrong kind fails
     * its cast.
     */
    override fun onResult(
        scope: RequestData,
        block: SuspendLambda2,
    ) {
        when (type) {
            1 -> {
                val transform = block as CandidateSelectionListener
                val observablePhase = PipelineStage("ObservableContent", 3)
                val pipeline = scope.pipeline
                val anchor = RequestPhases.bodyPhase
                val phases = pipeline.phases
                if (!pipeline.hasPhase(observablePhase)) {
                    var index = pipeline.indexOfPhase(anchor)
                    if (index == -1) {
                        throw PipelineStateException("Phase $anchor was not registered for this pipeline", 3)
                    }
                    // Insert behind the last phase that was already placed after the anchor
                    var i = index + 1
                    val last = phases.lastIndex
                    if (i <= last) {
                        // Example: with phases [A, Body, X after Body, Y after Body, Z], the scan
                        // moves index to Y, so the new phase is inserted at position 4, between Y
                        // and Z. The scan stops early at an entry that is not a PhaseEntry or has
                        // no relation.
                        while (true) {
                            val entry = phases[i] as? PhaseEntry ?: break
                            val relation = entry.relation ?: break
                            val after = relation as? AfterRelation
                            if (after != null) {
                                val afterPhase = after.anchor
                                if (afterPhase != null && afterPhase === anchor) {
                                    index = i
                                }
                            }
                            if (i == last) {
                                break
                            }
                            i++
                        }
                    }
                    index++
                    phases.add(index, PhaseEntry(observablePhase, AfterRelation(anchor)))
                }
                pipeline.intercept(observablePhase, ContentInterceptor(transform, null, 0))
            }

            else -> {
                val function = block as Function2<*, *, *>
                scope.pipeline.intercept(RequestPhases.hookPhase, HookInterceptor(function, null, 4))
            }
        }
    }

    /**
     * Builds the settings on first use and returns the same cached object afterwards; the lock is
     * held on this instance.
     */
    @Synchronized
    fun getSettings(): TransportRequest {
        if (TransportRequest.cached == null) {
            TransportRequest.cached = createSettings()
        }
        return TransportRequest.cached!!
    }

    /**
     * Replaces ConfigHolder.current and reports whether a previous config was present. Each step
     * is skipped while ConfigHolder is marked crashing, so false also results when the read was
     * skipped or threw.
     */
    @Synchronized
    fun swapConfig(config: ConfigHolder): Boolean {
        val contains = CrashShieldHandler.isObjectCrashing(ConfigHolder::class.java)
        var old: ConfigHolder? = null
        if (!contains) {
            try {
                old = ConfigHolder.current
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ConfigHolder::class.java)
            }
        }
        if (!CrashShieldHandler.isObjectCrashing(ConfigHolder::class.java)) {
            try {
                ConfigHolder.current = config
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ConfigHolder::class.java)
            }
        }
        return old != null
    }

    /**
     * Rewrites a string _valueToSum as a double, using the first number found and the app's
     * locale, or the default locale if that cannot be read. Example: under Locale.US, USD 1,234.50
     * matches 1,234.50 and becomes 1234.5. A value with no match or a failed parse is stored as
     * 0.0, and a missing key is left alone.
     */
    fun normalizeValueToSum(parameters: Bundle) {
        var valueToSum = 0.0
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val stringValueToSum = parameters.getString("_valueToSum")
            if (stringValueToSum != null) {
                try {
                    val m =
                        Pattern.compile("[-+]*\\d+([.,]\\d+)*([.,]\\d+)?", Pattern.MULTILINE)
                            .matcher(stringValueToSum)
                    if (m.find()) {
                        val valueStr = m.group(0)
                        var locale: Locale? = null
                        try {
                            locale = AppContexts.applicationContext()
                                .resources.configuration.locale
                        } catch (ignore: Exception) {
                        }
                        try {
                            if (locale == null) {
                                locale = Locale.getDefault()
                            }
                            val df = NumberFormat.getNumberInstance(locale)
                            valueToSum = df.parse(valueStr!!).toDouble()
                        } catch (ignore: ParseException) {
                        }
                    }
                } catch (ignore: ParseException) {
                }
                parameters.putDouble("_valueToSum", valueToSum)
            }
            // Set whether or not _valueToSum was present, unless something above threw first.
            parameters.putString("_is_fb_codeless", "1")
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onScrollLimit(index: Int, scrollY: Int, maxScrollY: Int, isDragging: Boolean) {
    }

    override fun onScrollProgress(index: Int, scrollY: Int, maxScrollY: Int, scrollPercent: Int) {
    }

    /**
     * Sets the screen type's tag value on every planted tree; the value must be a String or the
     * cast throws.
     */
    fun setTraceValue(screenType: ChatScreenType) {
        val knownValue = screenType.tag.value as String
        val trees = Logs.trees
        for (te in trees) {
            te.tag.set(knownValue)
        }
    }
}

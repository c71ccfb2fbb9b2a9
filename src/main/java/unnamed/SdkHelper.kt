package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Multi-purpose helper whose instance behaviour depends on [type]: remote flag lookups,
 * response body buffering, default settings and a three-to-two character encoder.
 * The companion holds event processing and sharing helpers.
 */
open class SdkHelper(@JvmField val type: Int) : BodyConverter, SymbolEncoder, SettingsParser, Interceptor2 {
    
    /**
     * All the shared instances differ only in type. getValue switches on it: types 18, 19 and 20
     * pick the three string flags, and every other type, 21 included, reads the Boolean flag.
     * Changing a number here changes which flag that instance reads.
     */
    companion object {
        // Global state variables
        @JvmField var loggingEnabled: Boolean = false
        @JvmField var debugEnabled: Boolean = false
        
        @JvmField
        val defaultProvider: SdkHelper = SdkHelper(0)
        
        @JvmField
        val secondaryProvider: SdkHelper = SdkHelper(1)
        
        @JvmField
        val thirdProvider: SdkHelper = SdkHelper(3)
        
        @JvmField
        val signalUrlProvider: SdkHelper = SdkHelper(18)
        
        @JvmField
        val urlSchemeProvider: SdkHelper = SdkHelper(19)
        
        @JvmField
        val attributionPathProvider: SdkHelper = SdkHelper(20)
        
        @JvmField
        val flagProvider: SdkHelper = SdkHelper(21)
        
        /**
         * Processes an SDK event, dispatching it to appropriate handlers based on configuration.
         * 
         * @param event the event to process.
         * @param origin the application info for the event.
         */
        @JvmStatic
        fun processEvent(event: LoggedEvent, origin: EventOrigin) {
            val tag = EventLogger.tag
            val queueState = EventQueue.state

            // Queue the event
            if (!CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                // Every stage below is skipped while its class is listed as disabled. Any
                // Throwable goes to CrashShieldHandler.handleThrowable, so one failing stage does not stop the
                // stages after it.
                try {
                    val currApp = origin
                    // The event is handed to the executor and runs later. This method does not
                    // wait for it or see its result.
                    EventQueue.executor.execute(PriorityCallable(currApp, 3, event))
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, EventQueue::class.java)
                }
            }
            
            // On-device post-install event processing
            if (FeatureGate.isEnabled(Feature.OnDevicePostInstallEventProcessing)) {
                if (PostInstallProcessor.isSupported()) {
                    val eventName = origin.eventName
                    
                    if (!CrashShieldHandler.isObjectCrashing(PostInstallProcessor::class.java)) {
                        try {
                            val processor = PostInstallProcessor.instance
                            if (!CrashShieldHandler.isObjectCrashing(processor)) {
                                // Implicit events are only processed when they are trigger events
                                val shouldProcess = try {
                                    // If reading isImplicit throws, the error is reported and the
                                    // event is not forwarded to the post-install processor.
                                    val isImplicit = event.isImplicit
                                    !isImplicit || PostInstallProcessor.triggerEvents.contains(event.name)
                                } catch (th: Throwable) {
                                    CrashShieldHandler.handleThrowable(th, processor)
                                    false
                                }
                                
                                if (shouldProcess) {
                                    // Forwarding runs on the shared executor, off the caller's
                                    // thread, so later stages do not wait for it.
                                    AppContexts.getExecutor().execute(GuardedRunnable(eventName, event, 1))
                                }
                            }
                        } catch (th: Throwable) {
                            CrashShieldHandler.handleThrowable(th, PostInstallProcessor::class.java)
                        }
                    }
                }
            }
            
            // Process event for Google Play Service ARA
            if (FeatureGate.isEnabled(Feature.GPSARATriggers)) {
                val reporter = AttributionReporter.instance
                reporter.process(origin.eventName, event)
            }
            
            // Process event for PACA detection
            if (FeatureGate.isEnabled(Feature.GPSPACAProcessing)) {
                val processor = PacaProcessor.instance
                val applicationId = origin.eventName
                
                if (!CrashShieldHandler.isObjectCrashing(processor)) {
                    try {
                        // Initialize settings if not already done
                        if (!PacaProcessor.initialized) {
                            // Settings load lazily on the first event that reaches this stage. A
                            // failure there goes to handleError like any other error in this
                            // block.
                            PacaProcessor.initialize()
                        }
                        
                        if (PacaProcessor.enabled) {
                            // Extract event name from event parameters
                            var eventName: String? = null
                            // A missing or unreadable _eventName only logs a warning and leaves
                            // eventName null. process still runs with that null.
                            try {
                                val parameters = event.parameters
                                eventName = parameters?.getString("_eventName")
                            } catch (e: JSONException) {
                                Log.w(PacaProcessor.TAG, "Failed to get event name from event.")
                            }
                            
                            processor.process(applicationId, eventName)
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, processor)
                    }
                }
            }
            
            // Process event for app activation tracking
            if (!event.isImplicit) {
                // If reading the flag fails, the event is treated as arriving before activation.
                var isAppActivated = false
                if (!CrashShieldHandler.isObjectCrashing(EventLogger::class.java)) {
                    try {
                        isAppActivated = EventLogger.appActivated
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventLogger::class.java)
                    }
                }
                
                if (!isAppActivated) {
                    // Only the first explicit activate-app event sets the flag. Later ones find it
                    // set and skip this whole branch.
                    if (event.name == "fb_mobile_activate_app") {
                        // Track app activation
                        if (!CrashShieldHandler.isObjectCrashing(EventLogger::class.java)) {
                            try {
                                EventLogger.appActivated = true
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, EventLogger::class.java)
                            }
                        }
                    } else {
                        val eventLogger = EventConfig.current
                        synchronized(AppContexts.lock) {
                        }
                    }
                }
            }
        }
        
        /**
         * Creates a settings result with default values that expires in one hour.
         * 
         * @param settingsContext the settings context
         * @return A properly initialized SettingsResult instance
         */
        @JvmStatic
        fun createConfig(settingsContext: SettingsContext): SettingsResult {
            val jw = ColorStopParser(8, 6)
            
            val jr = FeatureFlags(true, false, false)
            
            // Set expiration time (1 hour from current time)
            val l = System.currentTimeMillis() + 3600000L
            
            // settingsContext is not read, so every call yields the same defaults except the
            // expiry. For example, a clock of 1,000,000 ms gives an expiry of 4,600,000 ms.
            return SettingsResult(
                l,
                jw,
                jr,
                10.0,
                1.2,
                60
            )
        }
        
        /**
         * Checks whether EventLogger has not been disabled by the crash guard.
         * 
         * @return 1 if EventLogger is enabled, 0 if it is disabled
         */
        @JvmStatic
        fun isEnabled(): Int {
            val lock = EventLogger.lock()
            // The disabled check takes the same EventLogger lock as scheduleDailyTask, so the two
            // are ordered with each other.
            synchronized(lock) {
                // Check if EventLogger is in the list of disabled classes
                val result = !CrashShieldHandler.isObjectCrashing(EventLogger::class.java)
                return if (result) 1 else 0
            }
        }
        
        /**
         * Gets the install referrer from Google Play
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            val cache = FilterPromoHelper(4)
            
            // Check if referrer has already been fetched and stored
            val preferences = AppContexts.getApplicationContext().getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
            // This method only reads the flag and never sets it. A connection is started on every
            // call until something sets is_referrer_updated.
            if (!preferences.getBoolean("is_referrer_updated", false)) {
                // Create a new referrer client
                val client = InstallReferrerClient.newBuilder(AppContexts.getApplicationContext()).build()
                
                // Connect to the Google Play referrer service
                val listener = MultiRoleHandler(client, cache)
                try {
                    // startConnection reports through the listener later, so the read below
                    // returns only what was stored before this call, null on a first run.
                    // Connection exceptions are ignored and the stored value is still returned.
                    client.startConnection(listener)
                } catch (e: Exception) {
                    // Silently handle connection failures
                }
            }
            
            // Retrieve referrer from SharedPreferences
            val referrerPrefs = AppContexts.getApplicationContext().getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
            return referrerPrefs.getString("install_referrer", null)
        }
        
        /**
         * Schedules a daily task.
         * 
         * This method initializes a single-threaded scheduler if one is not already running,
         * then runs the task once every 24 hours.
         */
        @JvmStatic
        fun scheduleDailyTask() {
            val lock = EventLogger.lock()
            // Check and creation share one lock, so concurrent callers never install two
            // schedulers. A caller that finds one already installed returns without scheduling,
            // which leaves the task to the call that installed it.
            synchronized(lock) {
                if (EventLogger.currentScheduler() != null) {
                    return
                }
                
                val scheduler = ScheduledThreadPoolExecutor(1)
                
                // If EventLogger is disabled or the store throws, the new scheduler is dropped.
                // The lookup below then gives null and the call ends in throwIllegalState.
                if (!CrashShieldHandler.isObjectCrashing(EventLogger::class.java)) {
                    try {
                        EventLogger.scheduler = scheduler
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, EventLogger::class.java)
                    }
                }
            }
            
            val refreshTask = DailyTask(7)
            val scheduler = EventLogger.currentScheduler()
            if (scheduler != null) {
                // Zero initial delay runs the task at once. The period is 24 × 60 × 60 = 86,400
                // seconds.
                scheduler.scheduleAtFixedRate(refreshTask, 0L, 24 * 60 * 60L, TimeUnit.SECONDS)
            } else {
                ThrowingDispatcher.throwIllegalState("Required value was null.")
            }
        }
        
        /**
         * Adds purchase-related parameters to the event parameters bundle.
         * This includes flags for autologging, product IDs, and purchase status.
         *
         * @param bundle The existing bundle to add parameters to
         * @param params The existing parameters object to add flags to
         * @param skipContentId Whether the content ID must not be filled from the product ID
         * @return The modified bundle and parameters
         */
        @JvmStatic
        fun addPurchaseParams(
            bundle: Bundle?,
            params: EventParams,
            skipContentId: Boolean
        ): Pair<Bundle?, EventParams?> {
            // Add implicit purchase logging flag
            val isAutoLogEnabled = if (PurchaseLoggingSettings.isEnabled()) "1" else "0"
            val paramTypes = EventParams.parameterTypes
            // addParameter returns the bundle and params to use from then on as a pair. Each later
            // call takes its inputs from such a pair.
            val updatedBundle = ParamUtils.addParameter(
                "is_implicit_purchase_logging_enabled",
                isAutoLogEnabled,
                bundle,
                params
            )

            // Get the product ID from parameters
            val productId = ParamUtils.getParameter("fb_iap_product_id", bundle, params)
            // A product ID of any other type is treated as absent, so no content ID is filled from
            // it.
            val productIdString = if (productId is String) productId as String else null
            
            // Handle content ID flags for app events
            val hasExistingContentId = bundle?.getString("fb_content_id") != null
            // A null bundle counts as having no content ID. When skipContentId is true, the fill
            // is suppressed even if a product ID exists.
            if (!skipContentId && !hasExistingContentId && productIdString != null) {
                // Add content ID flags
                val updatedResult1 = ParamUtils.addParameter(
                    "fb_content_id",
                    productIdString,
                    updatedBundle.first as Bundle?,
                    updatedBundle.second as EventParams?
                )
                
                // Add content source flag
                val updatedResult2 = ParamUtils.addParameter(
                    "android_dynamic_ads_content_id",
                    "client_manual",
                    updatedResult1.first as Bundle?,
                    updatedResult1.second as EventParams?
                )
                
                // Update bundle with content ID flags
                val updatedBundle1 = updatedResult2.first as Bundle?
                val updatedParams = updatedResult2.second as EventParams?
                
                // Add autologging events flag
                val autoLogAppEvents = if (AutoLogSettings.isEnabled()) "1" else "0"
                // The autolog flag is read from AutoLogSettings at call time and added last.
                val finalResult = ParamUtils.addParameter(
                    "is_autolog_app_events_enabled",
                    autoLogAppEvents,
                    updatedBundle1,
                    updatedParams
                )
                
                return Pair(finalResult.first as Bundle?, finalResult.second as EventParams?)
            }
            
            // Final autologging events flag if no content ID was added
            val autoLogAppEvents = if (AutoLogSettings.isEnabled()) "1" else "0"
            // With no content ID added, the autolog flag is appended to the pair from the first
            // addParameter call.
            val finalResult = ParamUtils.addParameter(
                "is_autolog_app_events_enabled",
                autoLogAppEvents,
                updatedBundle.first as Bundle?,
                updatedBundle.second as EventParams?
            )
            
            return Pair(finalResult.first as Bundle?, finalResult.second as EventParams?)
        }

        /**
         * Builds a share bundle with various share parameters.
         * This method populates a Bundle with different share-related values
         * extracted from the ShareLinkContent.
         *
         * @param uuid The UUID to associate with this share
         * @param lu The share link content to extract parameters from
         * @return A Bundle containing the share parameters
         */
        @JvmStatic
        fun buildShareBundle(uuid: UUID, lu: ShareLinkContent): Bundle {
            // Create a new bundle to hold all parameters
            val bundle = Bundle()

            // Add the link URL if present
            val link = lu.link
            if (link != null) {
                // LINK, MESSENGER_LINK and TARGET_DISPLAY all carry the same link string. A null
                // link writes none of the three.
                LogLevelNames.putNonEmpty("LINK", link.toString(), bundle)
            }
            
            // Add the place if present
            LogLevelNames.putNonEmpty("PLACE", lu.place, bundle)
            
            // Add the page ID if present
            LogLevelNames.putNonEmpty("PAGE", lu.page, bundle)
            
            // Add the referral code if present
            val ref = lu.ref
            LogLevelNames.putNonEmpty("REF", ref, bundle)
            
            // The referral code is written a second time under the same key
            LogLevelNames.putNonEmpty("REF", ref, bundle)
            
            // Set whether data failures should be fatal
            bundle.putBoolean("DATA_FAILURES_FATAL", false)
            
            // Add list of friends if present
            val friends = lu.friends
            // An empty friend list is left out rather than written as an empty array. The list is
            // copied, so later changes to lu.friends do not reach the bundle.
            if (friends != null && !friends.isEmpty()) {
                bundle.putStringArrayList(
                    "FRIENDS",
                    ArrayList(friends)
                )
            }

            // Add the hashtag if present
            val hashtag = lu.hashtag
            LogLevelNames.putNonEmpty("HASHTAG", hashtag?.text, bundle)
            
            // Add the quote if present
            LogLevelNames.putNonEmpty("QUOTE", lu.quote, bundle)

            // Add Messenger-specific parameters if link is present
            val messengerLink = lu.link
            if (messengerLink != null) {
                LogLevelNames.putNonEmpty("MESSENGER_LINK", messengerLink.toString(), bundle)
            }
            
            if (messengerLink != null) {
                LogLevelNames.putNonEmpty("TARGET_DISPLAY", messengerLink.toString(), bundle)
            }

            return bundle
        }

        /**
         * Writes an encoded triple of characters to the output StringBuilder.
         * This method calculates the value based on the first three characters
         * in the input StringBuilder, then removes them and adds the encoded result.
         *
         * @param ut The encoding state receiving the output
         * @param sb The StringBuilder containing characters to encode
         */
        @JvmStatic
        fun writeEncodedTriple(ut: EncodingState, sb: StringBuilder) {
            // Extract the first character and multiply by 1600
            val first = 1600 * sb[0].code
            
            // Extract the second character and multiply by 40
            val second = 40 * sb[1].code
            
            // Extract the third character and add 1
            val third = 1 + sb[2].code
            
            // Calculate the combined value
            val encodedValue = first + second + third
            
            // Convert to a two-character representation
            val charPart1 = (encodedValue / 256).toChar()
            // Every encodeChar value lies in 0..39, so the sum is at most 1600·39 + 40·39 + 39 + 1
            // = 64,000 and both parts fit in one byte. Example: values 14, 14, 3 give 22,400 + 560
            // + 4 = 22,964, written as 89 and 180. Fewer than three values in sb make the index
            // reads throw.
            val charPart2 = (encodedValue % 256).toChar()
            
            // Create a string with the two characters and append it
            val encodedString = String(charArrayOf(charPart1, charPart2))
            ut.codewords.append(encodedString)
            
            // Remove the first three characters from the input StringBuilder
            sb.delete(0, 3)
        }
    }

    /**
     * Appends one or more values in 0..39 for one character and returns how many it appended. The
     * caller uses that count to delete the character again when backing off. Values 0, 1 and 2 act
     * as prefixes for control, punctuation and lowercase-range characters. Examples: 'A' gives 14,
     * '5' gives 9 and '!' gives 1, 0.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        return when {
            // Space character
            c == ' ' -> {
                sb.append('\u0003')
                1
            }
            
            // Digits 0-9
            c in '0'..'9' -> {
                // '0'..'9' map to 4..13.
                sb.append((c.code - 44).toChar())
                1
            }
            
            // Uppercase letters A-Z
            c in 'A'..'Z' -> {
                // 'A'..'Z' map to 14..39, directly after the digits.
                sb.append((c.code - 51).toChar())
                1
            }
            
            // Control characters (0-31)
            c < ' ' -> {
                sb.append('\u0000')
                sb.append(c.code.toChar())
                2
            }
            
            // Special characters !"#$%&'()*+,-./
            c in '!'..'/' -> {
                sb.append('\u0001')
                sb.append((c.code - 33).toChar())
                2
            }
            
            // Special characters :;<=>?@
            c in ':'..'@' -> {
                sb.append('\u0001')
                sb.append((c.code - 43).toChar())
                2
            }
            
            // Special characters [\]^_
            c in '['..'_' -> {
                sb.append('\u0001')
                sb.append((c.code - 69).toChar())
                2
            }
            
            // Special characters `abcdefg...~
            c in '`'..'\u007F' -> {
                sb.append('\u0002')
                sb.append((c.code - 96).toChar())
                2
            }
            
            // Characters above 127
            else -> {
                val extChar = (c.code - 128).toChar()
                sb.append("\u0001\u001E")
                // The prefix 1, 30 is followed by the encoding of code − 128. So 'é' (233) becomes
                // 1, 30, 2, 9 and returns 4. Codes of 256 and up recurse again and add more
                // prefixes.
                encodeChar(extChar, sb) + 2
            }
        }
    }

    /**
     * Returns a body whose whole content is held in memory, so it stays readable after the
     * original is closed. The argument must be a ResponseBody or the cast throws.
     */
    override fun bufferBody(o: Any?): Any? {
        val req = o as ResponseBody
        
        return try {
            // Create a new buffer to copy the body content
            val copiedBody = Buffer2()

            // Read the whole original body into the buffer
            req.source().readAll(copiedBody)

            /*
             * Create a new ResponseBody with the same content type and length
             * using the copied buffer
             */
            ResponseBody.create(
                req.contentType(),
                req.contentLength(),
                copiedBody
            )
        } finally {
            // Ensure the original body is closed regardless of what happens
            req.close()
        }
    }

    /**
     * Gathers values until the input ends or the look-ahead picks another mode, counting two
     * codewords per full triple. What is left is handed to finishEncoding.
     */
    override fun encode(ut: EncodingState) {
        // Create a temporary StringBuilder for accumulating characters
        val sb = StringBuilder()
        
        while (ut.hasMoreCharacters()) {
            // Get the next character to process
            val c = ut.getCurrentChar()
            
            // Move the position to the next character
            ut.pos++
            
            // Try to encode this character
            var n = encodeChar(c, sb)
            
            // Calculate the current capacity needed
            val codeWords = (sb.length / 3) shl 1 // 2 code words for 3 characters
            // Example: 7 values hold 2 full triples, so 4 codewords are added to those already
            // written.
            var minRequiredSize = ut.codewords.length + codeWords
            
            // Update the symbol for the needed size
            ut.updateSymbolInfo(minRequiredSize)
            
            // Get the remaining available capacity in the symbol
            val remaining = ut.symbolInfo.dataCapacity - minRequiredSize
            
            // At the end of input, a remainder of 2 is kept only when exactly two codewords
            // remain, where the zero pad makes one more triple. Otherwise the last character is
            // removed and pos moves back, leaving it for the next mode. Clearing symbolInfo makes
            // the size be worked out again.
            if (!ut.hasMoreCharacters()) {
                // We've reached the end of the input

                // Back off characters that would leave an unusable remainder
                val secondaryStr = StringBuilder()
                
                if (sb.length % 3 == 2) {
                    if (remaining < 2 || remaining > 2) {
                        // Remove the last character group to re-process
                        val last = sb.length
                        sb.delete(last - n, last)
                        ut.pos--
                        
                        // Re-encode the last character
                        n = encodeChar(ut.getCurrentChar(), secondaryStr)
                        
                        // Drop the current symbol info
                        ut.symbolInfo = null
                    }
                }
                
                // The condition reduces to n > 3 || remaining != 1. A lone leftover value is kept
                // only when one codeword remains and the last character took at most 3 values.
                // remaining is not recomputed here. secondaryStr only supplies the new n and its
                // contents are dropped.
                while (sb.length % 3 == 1 && (n <= 3 && remaining != 1 || n > 3)) {
                    // Remove the last character group to re-process
                    val last = sb.length
                    sb.delete(last - n, last)
                    ut.pos--
                    
                    // Re-encode the last character
                    n = encodeChar(ut.getCurrentChar(), secondaryStr)
                    
                    // Drop the current symbol info
                    ut.symbolInfo = null
                }
                
                // Break out of the loop to finish encoding
                break
            }
            
            // After a complete triple, stop when the look-ahead chooses another mode
            if (sb.length % 3 == 0) {
                // The look-ahead runs only on triple boundaries, so stopping here never leaves a
                // partial triple pending.
                val availableBlock = EncoderHelper.lookAhead(ut.message, ut.pos, getBlockSize())
                if (availableBlock != getBlockSize()) {
                    ut.newEncoding = 0
                    break // Break out of the loop to finish encoding
                }
            }
        }
        
        // Perform final encoding procedures
        finishEncoding(ut, sb)
    }

    open fun getScaleFactor(f: Float): Float {
        return 1.0f
    }

    /**
     * Types 18, 19 and 20 return a named String flag. Every other type returns FlagValues.enabled
     * as a Boolean, and the cast throws if it holds anything else.
     */
    override fun getValue(): Any? {
        return when (type) {
            18 -> {
                val flags = FlagList.flags
                FlagLoader.supplier.get()
                val flag = FlagRegistry.instance.register(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d")
                flag.get() as String
            }
            19 -> {
                val flags = FlagList.flags
                FlagLoader.supplier.get()
                val flag = FlagRegistry.instance.register(8, "measurement.config.url_scheme", "https")
                return flag.get() as String
            }
            20 -> {
                val flags = FlagList.flags
                FlagLoader.supplier.get()
                val flag = FlagRegistry.instance.register(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion")
                return flag.get() as String
            }
            else -> {
                val flags = FlagList.flags
                val holder = FlagStore.instance.delegate.value
                val values = holder as FlagValues
                return FlagValues.enabled.get() as Boolean
            }
        }
    }

    /**
     * Encoding mode passed to the look-ahead check.
     */
    open fun getBlockSize(): Int {
        // encode passes this value to the look-ahead and continues only when the same value comes
        // back. An override changes both the mode asked for and the match required.
        return 1
    }

    /**
     * json is ignored, so parsed settings always equal createConfig's defaults apart from the
     * expiry time.
     */
    override fun parseSettings(settingsContext: SettingsContext, json: JSONObject): SettingsResult {
        return createConfig(settingsContext)
    }

    /**
     * Runs the classifier on a string and reports whether it predicted anything but "none".
     *
     * @param s The string to classify
     * @return `false` when the prediction is "none" or this helper is disabled
     */
    open fun isValid(s: String): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        try {
            var prediction: String? = null
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    // Create a feature array initialized with zeros
                    val features = FloatArray(30) { 0.0f }
                    
                    // One zero-filled row of 30 features is paired with the string, and only the
                    // first prediction is used. A null prediction list counts as "none".
                    val predictions = Classifier.predict(1, arrayOf(features), arrayOf(s))
                    
                    // A missing result counts as "none"
                    prediction = predictions?.get(0) ?: "none"
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, this)
                }
            }
            return "none" != prediction
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return false
        }
    }

    /**
     * Completes the encoding of the accumulated characters.
     *
     * The remaining characters are written according to their remainder
     * when divided by 3.
     *
     * @param ut The encoding state receiving the output
     * @param sb The StringBuilder containing characters to be encoded
     */
    open fun finishEncoding(ut: EncodingState, sb: StringBuilder) {
        // Calculate number of code words for the current accumulated characters
        val codeWords = (sb.length / 3) shl 1
        
        // Remainder 0: Perfect multiple of 3 characters
        // Remainder 1: One extra character
        // Remainder 2: Two extra characters
        val remainder = sb.length % 3
        
        // Calculate needed size for output
        var neededSize = ut.codewords.length + codeWords
        
        // Update the symbol for the needed size
        ut.updateSymbolInfo(neededSize)
        
        // Codewords still available in the symbol
        val remaining = ut.symbolInfo.dataCapacity - neededSize
        
        // Handle different cases based on remainder value
        if (remainder == 2) {
            // Two extra characters
            
            // Add a padding character
            sb.append('\u0000')
            
            // Process all accumulated characters in groups of 3
            while (sb.length >= 3) {
                // The zero pad turns two leftover values into a full triple. Example: 5 values
                // plus the pad give two triples, written as 4 codewords.
                writeEncodedTriple(ut, sb)
            }
            
            // Write 0xFE if more input follows
            if (ut.hasMoreCharacters()) {
                ut.writeCodeword('\u00fe')
            }
        } else if (remaining == 1 && remainder == 1) {
            // One extra character and one codeword of space left
            
            // Process all accumulated characters in groups of 3
            while (sb.length >= 3) {
                // The single leftover value is never written. Moving pos back below lets the next
                // mode encode that character in the one remaining codeword.
                writeEncodedTriple(ut, sb)
            }
            
            // Write 0xFE if more input follows
            if (ut.hasMoreCharacters()) {
                ut.writeCodeword('\u00fe')
            }
            
            // Move position back one step
            ut.pos--
        } else {
            // Exact multiple of 3 characters
            if (remainder != 0) {
                // encode's back-off leaves remainder 1 only when one codeword remains, so this
                // branch is not expected to run.
                ThrowingDispatcher.throwIllegalState("Unexpected case. Please report!")
                return
            }
            
            // Process all accumulated characters in groups of 3
            while (sb.length >= 3) {
                writeEncodedTriple(ut, sb)
            }
            
            // Write 0xFE if space remains or more input follows
            if (remaining > 0 || ut.hasMoreCharacters()) {
                ut.writeCodeword('\u00fe')
            }
        }
        
        // Request encoding mode 0
        ut.newEncoding = 0
    }
}

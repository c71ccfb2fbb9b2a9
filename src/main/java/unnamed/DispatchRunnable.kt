/*
 * Runs one deferred action, chosen by an integer kind, on the stored target object, so a single
 * Runnable type can be posted for many unrelated jobs. Each branch casts the target to the type
 * that kind expects. The largest branches step spring animations by one frame, turn app-event
 * requests into conversion events and upload a batch, check the visible feed cards for a hint or a
 * promo, and load an emoji typeface for a waiting callback. The other branches show the soft
 * keyboard, scroll views, release EGL contexts or forward to a single method on the target. No
 * state is kept between runs beyond the kind and the target.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.inputmethod.InputMethodManager
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.model.topicKind
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoFieldEditActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import javax.microedition.khronos.egl.EGL10
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Intrinsics
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.brirelor.wakiex.presentation.ui.fragment.feed.FeedFragment

/**
 * kind selects the branch in run and target is the object that branch casts; a target whose type
 * does not match its kind fails with a ClassCastException at the cast.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        // Kinds 0 to 28 each have their own branch. Every other value, negatives included, takes
        // the else branch and treats the target as an InputBottomSheet.
        when (kind) {
            0 -> {
                (target as EglCore).runPending()
            }

            1 -> {
                // Kind 1 steps every registered spring motion by one frame. The handler's callback
                // list and delayed-start map are shared across frames, and this branch reposts
                // itself while motions remain.
                val handler = (target as Callback).dispatcher.handler as Callback
                // frameTime becomes each motion's last frame time, while currentTime, read right
                // after it, decides whether a delayed start has passed.
                val frameTime = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                // The list is walked by index and its size is re-read on each pass. Entries may be
                // null: they are skipped here and only compacted afterwards, when listDirty is
                // set.
                while (index < callbacks.size) {
                    val motion = callbacks[index] as SpringMotion?
                    index++
                    if (motion == null) {
                        continue
                    }
                    val delayedStartTimes = handler.delayedStartTimes
                    val startTime = delayedStartTimes.get(motion) as Long?
                    if (startTime != null) {
                        // A motion with a recorded start time waits until that time is strictly
                        // earlier than now. Once it has passed, the entry is removed so later
                        // frames skip this check.
                        if (startTime >= currentTime) {
                            continue
                        }
                        delayedStartTimes.remove(motion)
                    }
                    val lastFrameTime = motion.lastFrameTime
                    // A zero last frame time marks the first frame. Only the timestamp is recorded
                    // and the current value applied, with no spring step, so the first delta is
                    // measured between two real frames.
                    if (lastFrameTime == 0L) {
                        motion.lastFrameTime = frameTime
                        motion.applyValue(motion.value)
                    } else {
                        motion.lastFrameTime = frameTime
                        val scale = SpringMotion.getFrameHandler().durationScale
                        // The elapsed time is divided by the duration scale: 16 ms at scale 0.5
                        // gives 32, and at 2.0 gives 8. A scale of zero gives Int.MAX_VALUE ms as
                        // one step.
                        val delta = if (scale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / scale).toLong()
                        val endRequested = motion.endRequested
                        val pendingPosition = motion.pendingPosition
                        val finished: Boolean
                        // An end request skips the physics. Any pending target is adopted first,
                        // then the value snaps to the final position with zero velocity and the
                        // motion counts as finished.
                        if (endRequested) {
                            if (pendingPosition != Float.MAX_VALUE) {
                                motion.spring.finalPosition = pendingPosition.toDouble()
                                motion.pendingPosition = Float.MAX_VALUE
                            }
                            motion.value = motion.spring.finalPosition.toFloat()
                            motion.velocity = 0.0f
                            motion.endRequested = false
                            finished = true
                        } else {
                            val spring = motion.spring
                            val value = motion.value
                            val velocity = motion.velocity
                            // Float.MAX_VALUE in pendingPosition means no pending target.
                            if (pendingPosition != Float.MAX_VALUE) {
                                // Advance half a frame towards the old target, then half towards the new one.
                                val halfDelta = delta / 2L
                                val middle = spring.updateValues(value, velocity, halfDelta)
                                val updatedSpring = motion.spring
                                updatedSpring.finalPosition = motion.pendingPosition.toDouble()
                                motion.pendingPosition = Float.MAX_VALUE
                                val end = updatedSpring.updateValues(middle.value, middle.velocity, halfDelta)
                                motion.value = end.value
                                motion.velocity = end.velocity
                            } else {
                                val end = spring.updateValues(value, velocity, delta)
                                motion.value = end.value
                                motion.velocity = end.velocity
                            }
                            // The value is clamped to [minValue, maxValue] before the settle test,
                            // so an overshoot past a bound is judged at that bound.
                            motion.value = Math.max(motion.value, motion.minValue)
                            motion.value = Math.min(motion.value, motion.maxValue)
                            val current = motion.value
                            val currentVelocity = motion.velocity
                            val currentSpring = motion.spring
                            // The motion finishes only when its speed is below velocityThreshold
                            // and its distance to the final position is below valueThreshold. It
                            // then snaps exactly to the final position with zero velocity.
                            if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) ||
                                !(Math.abs(current - currentSpring.finalPosition.toFloat()) < currentSpring.valueThreshold)
                            ) {
                                finished = false
                            } else {
                                motion.value = motion.spring.finalPosition.toFloat()
                                motion.velocity = 0.0f
                                finished = true
                            }
                        }
                        motion.value = Math.min(motion.value, motion.maxValue)
                        motion.value = Math.max(motion.value, motion.minValue)
                        // applyValue runs on every non-first frame, finished or not, so the last
                        // value is published before endAnimation(false).
                        motion.applyValue(motion.value)
                        if (finished) {
                            motion.endAnimation(false)
                        }
                    }
                }
                if (handler.listDirty) {
                    // Removal runs from the end toward the start, so the indices not yet visited
                    // stay valid while nulls are removed.
                    for (i in callbacks.size - 1 downTo 0) {
                        if (callbacks[i] == null) {
                            callbacks.removeAt(i)
                        }
                    }
                    // When no motions are left on API 33 or later, the duration-scale listener is
                    // unregistered and its holder cleared. This ValueAnimator API only exists from
                    // API 33.
                    if (callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val holder = handler.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(holder.listener as ScaleChangeListener)
                        holder.listener = null
                    }
                    handler.listDirty = false
                }
                // A new frame callback is posted only while motions remain, so the frame loop
                // stops by itself once the list is empty.
                if (callbacks.size > 0) {
                    (handler.scheduler.choreographer as Choreographer)
                        .postFrameCallback(FrameCallbackAdapter(handler.frameRunnable))
                }
            }

            2 -> {
                (target as Function0<*>).invoke()
            }

            3 -> {
                // Kind 3 turns an app-event request into conversion events, queues them and sends
                // one batch. graphPath must split into exactly two slash-separated parts;
                // otherwise only the error at the end of this branch is logged.
                val request = target as EventRequest
                val appEvents = LogCategory.APP_EVENTS
                val developerErrors = LogCategory.DEVELOPER_ERRORS
                val pathParts = request.graphPath?.split("/")
                if (pathParts != null && pathParts.size == 2) {
                    val url: String
                    try {
                        // Missing credentials raise an uninitialized-property error. The catch
                        // below logs it and returns before anything is queued or sent.
                        val credentials = ConversionsApiBridge.credentials
                        if (credentials == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("credentials")
                            throw NullPointerException()
                        }
                        url = credentials.endpoint + "/capi/" + credentials.datasetId + "/events"
                    } catch (ex: UninitializedAccessException) {
                        LogSink.log(
                            developerErrors, "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s", ex
                        )
                        return
                    }

                    val parameters = request.parameters
                    val events: List<Map<String, Any?>>?
                    if (parameters != null) {
                        // The parameters are copied into an ordered map and custom_events is
                        // always added, so every request carries that key. For non-custom requests
                        // it matches no rule below and is dropped.
                        val fields = LinkedHashMap<String, Any?>(CommonUtils.jsonToMap(parameters))
                        fields["custom_events"] = request.customEventsJson
                        val description = StringBuilder()
                        for (key in fields.keys) {
                            description.append(key)
                            description.append(" : ")
                            description.append(fields[key])
                            description.append(System.getProperty("line.separator"))
                        }
                        synchronized(SdkSettings.loggingLock) {}
                        val userData = LinkedHashMap<String, Any?>()
                        val appData = LinkedHashMap<String, Any?>()
                        val customEventList = ArrayList<Map<String, Any?>>()
                        val restOfData = LinkedHashMap<String, Any?>()
                        // The event type must be a string under "event". A missing key makes this
                        // cast throw out of run.
                        val eventType = fields["event"] as String
                        // 1: app install, 2: custom app events, 3: anything else
                        val eventKind = when (eventType) {
                            "MOBILE_APP_INSTALL" -> 1
                            "CUSTOM_APP_EVENTS" -> 2
                            else -> 3
                        }
                        // Requests that are neither an app install nor custom app events skip
                        // field sorting and produce no events.
                        if (eventKind != 3) {
                            // Each field goes to exactly one of userData, appData, restOfData or
                            // the custom event list; a field matching no rule is dropped.
                            for ((key, value) in fields) {
                                var parameter: AppEventParameter? = null
                                // AppEventParameter is found by a linear search on paramKey, and
                                // the first match wins.
                                for (candidate in AppEventParameter.values()) {
                                    if (candidate.paramKey == key) {
                                        parameter = candidate
                                        break
                                    }
                                }
                                if (parameter != null) {
                                    val mappings = CapiMappings.parameterMappings
                                    val mapping = mappings.get(parameter) as ParameterMapping?
                                    if (mapping != null) {
                                        val section = mapping.section
                                        if (section != 0) {
                                            // Section 0 means no section and is ignored. Ordinal 1
                                            // routes to app data and ordinal 0 to user data; other
                                            // ordinals are ignored.
                                            val sectionIndex = EnumIndex.ordinalOf(section)
                                            if (sectionIndex != 0) {
                                                if (sectionIndex == 1) {
                                                    val targetMapping = mappings.get(parameter) as ParameterMapping?
                                                    if (targetMapping != null) {
                                                        val targetField = targetMapping.targetField
                                                        if (targetField != 0) {
                                                            appData[CapiFieldNames.nameOf(targetField)] = value
                                                        }
                                                    }
                                                }
                                            } else if (parameter == AppEventParameter.USER_DATA) {
                                                try {
                                                    // USER_DATA holds a JSON object string whose entries
                                                    // are merged straight into userData. Invalid JSON is
                                                    // swallowed and adds nothing.
                                                    userData.putAll(CommonUtils.jsonToMap(JSONObject(value as String)))
                                                } catch (ex: JSONException) {
                                                    synchronized(SdkSettings.loggingLock) {}
                                                }
                                            } else {
                                                val targetMapping = mappings.get(parameter) as ParameterMapping?
                                                if (targetMapping != null) {
                                                    val targetField = targetMapping.targetField
                                                    if (targetField != 0) {
                                                        userData[CapiFieldNames.nameOf(targetField)] = value
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEvents = key == "custom_events"
                                    val isString = value is String
                                    // Only a string custom_events field on a CUSTOM_APP_EVENTS
                                    // request is parsed as events. Any other unknown key is kept
                                    // only if it equals one of the three data_processing_options
                                    // names.
                                    if (eventKind != 2 || !isCustomEvents || !isString) {
                                        var option = 0
                                        for (candidate in EnumIndex.allOf(3)) {
                                            val optionName = when (candidate) {
                                                1 -> "data_processing_options"
                                                2 -> "data_processing_options_country"
                                                3 -> "data_processing_options_state"
                                                else -> throw NullPointerException()
                                            }
                                            if (optionName == key) {
                                                option = candidate
                                                break
                                            }
                                        }
                                        if (option != 0) {
                                            // For example, a "data_processing_options_state" entry
                                            // is copied unchanged into restOfData and later into
                                            // every event.
                                            restOfData[key] = value
                                        }
                                    } else {
                                        val parsed = ArrayList<Map<String, Any?>>()
                                        var converted: ArrayList<Map<String, Any?>>? = null
                                        var parseFailed = false
                                        try {
                                            // The input must be a JSON array of strings, each
                                            // holding a JSON object. One bad item aborts parsing,
                                            // and parseFailed then drops the whole list, including
                                            // items parsed before it.
                                            val items = CommonUtils.jsonToList(JSONArray(value as String))
                                            for (item in items) {
                                                parsed.add(CommonUtils.jsonToMap(JSONObject(item as String)))
                                            }
                                        } catch (ex: JSONException) {
                                            synchronized(SdkSettings.loggingLock) {}
                                            parseFailed = true
                                        }
                                        // converted stays null when parsing fails or yields
                                        // nothing, so no custom events are added.
                                        if (!parseFailed && parsed.isNotEmpty()) {
                                            val convertedEvents = ArrayList<Map<String, Any?>>()
                                            converted = convertedEvents
                                            for (eventMap in parsed) {
                                                val customData = LinkedHashMap<String, Any?>()
                                                val eventData = LinkedHashMap<String, Any?>()
                                                // Each key of one custom event is mapped through
                                                // CustomEventField.eventKey and customEventMappings.
                                                // Keys without both a field and a mapping are
                                                // dropped.
                                                for (fieldKey in eventMap.keys) {
                                                    var field: CustomEventField? = null
                                                    for (candidate in CustomEventField.values()) {
                                                        if (candidate.eventKey == fieldKey) {
                                                            field = candidate
                                                            break
                                                        }
                                                    }
                                                    val fieldMapping =
                                                        CapiMappings.customEventMappings.get(field) as CustomEventMapping?
                                                    if (field != null && fieldMapping != null) {
                                                        val targetField = fieldMapping.eventField
                                                        val section = fieldMapping.eventSection
                                                        if (section != 0) {
                                                            // Section 3 puts the normalized value into
                                                            // custom_data and section 0 puts it at the top level
                                                            // of the event; other sections are ignored.
                                                            if (section == 3) {
                                                                val name = CapiFieldNames.customNameOf(targetField)
                                                                // A null value under a mapped key makes this !!
                                                                // throw.
                                                                val raw = eventMap[fieldKey]!!
                                                                customData[name] = CapiMappings.normalizeValue(raw, fieldKey)
                                                            }
                                                        } else {
                                                            try {
                                                                val name = CapiFieldNames.customNameOf(targetField)
                                                                // A name found in eventNameMappings is replaced by
                                                                // its capiName, or by an empty string when the
                                                                // mapped entry is null; names not in the map pass
                                                                // through unchanged. The continue skips the
                                                                // event-time check for this key.
                                                                if (field == CustomEventField.EVENT_NAME &&
                                                                    eventMap[fieldKey] as String? != null
                                                                ) {
                                                                    var eventName = eventMap[fieldKey] as String
                                                                    val eventNames = CapiMappings.eventNameMappings
                                                                    if (eventNames.containsKey(eventName)) {
                                                                        val mapped = eventNames.get(eventName) as MappedEventName?
                                                                        eventName = if (mapped != null) mapped.capiName else ""
                                                                    }
                                                                    eventData[name] = eventName
                                                                    continue
                                                                }
                                                                // Only an Int event time is normalized. A value of
                                                                // another type fails the cast, and the caught
                                                                // ClassCastException leaves the field out.
                                                                if (field == CustomEventField.EVENT_TIME &&
                                                                    eventMap[fieldKey] as Int? != null
                                                                ) {
                                                                    val raw = eventMap[fieldKey]!!
                                                                    eventData[name] = CapiMappings.normalizeValue(raw, fieldKey)
                                                                }
                                                            } catch (ex: ClassCastException) {
                                                                StackTraces.format(ex)
                                                                synchronized(SdkSettings.loggingLock) {}
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when it has entries,
                                                // so events without custom fields carry no empty
                                                // object.
                                                if (customData.isNotEmpty()) {
                                                    eventData["custom_data"] = customData
                                                }
                                                convertedEvents.add(eventData)
                                            }
                                        }
                                        if (converted != null) {
                                            customEventList.addAll(converted)
                                        }
                                    }
                                }
                            }
                        }
                        if (eventKind != 3) {
                            // Every produced event starts from commonData: action_source "app",
                            // user_data, app_data and the kept processing options.
                            val installTimestamp = fields["install_timestamp"]
                            val commonData = LinkedHashMap<String, Any?>()
                            commonData["action_source"] = "app"
                            commonData["user_data"] = userData
                            commonData["app_data"] = appData
                            commonData.putAll(restOfData)
                            // Index 1 builds one event per converted custom event, and index 0
                            // builds a single install event that needs install_timestamp. In any
                            // other case events stays null and nothing is queued.
                            val kindIndex = EnumIndex.ordinalOf(eventKind)
                            if (kindIndex != 0) {
                                if (kindIndex == 1 && customEventList.isNotEmpty()) {
                                    val merged = ArrayList<Map<String, Any?>>()
                                    for (customEvent in customEventList) {
                                        val event = LinkedHashMap<String, Any?>()
                                        event.putAll(commonData)
                                        // Custom fields are put after the common ones, so a custom
                                        // key overwrites a common key of the same name.
                                        event.putAll(customEvent)
                                        merged.add(event)
                                    }
                                    events = merged
                                } else {
                                    events = null
                                }
                            } else if (installTimestamp != null) {
                                val installEvent = LinkedHashMap<String, Any?>()
                                installEvent.putAll(commonData)
                                installEvent["event_name"] = "MobileAppInstall"
                                // For example, an install_timestamp of 12345 yields one event with
                                // event_name "MobileAppInstall" and event_time 12345, plus the
                                // common fields.
                                installEvent["event_time"] = installTimestamp
                                events = listOf(installEvent)
                            } else {
                                events = null
                            }
                        } else {
                            events = null
                        }
                    } else {
                        events = null
                    }
                    // A null result returns before the queue or the network is touched.
                    if (events == null) {
                        return
                    }

                    // Keep at most 1000 queued events and send them in batches of 10.
                    ConversionsApiBridge.pendingEvents().addAll(events)
                    // For example, 995 queued events plus 10 new ones make 1005, so the 5 oldest
                    // are dropped and 1000 remain.
                    val dropCount = Math.max(0, ConversionsApiBridge.pendingEvents().size - 1000)
                    if (dropCount > 0) {
                        val trimmed = ConversionsApiBridge.pendingEvents().drop(dropCount).toMutableList()
                        CollectionChecks.ensureMutable(trimmed)
                        // The trimmed list, with the oldest entries removed, is stored in
                        // eventQueue.
                        ConversionsApiBridge.eventQueue = trimmed
                    }
                    // The batch is the first ten events at most, taken from the front of the
                    // queue. With an empty queue the range 0..-1 gives an empty batch.
                    val batchSize = Math.min(ConversionsApiBridge.pendingEvents().size, 10)
                    val batch = ConversionsApiBridge.pendingEvents().slice(0..batchSize - 1)
                    // Sent events are removed from the queue before the request is made. After
                    // this point they reach only responseHandler, and an IOException other than an
                    // unknown host leaves them neither sent nor requeued here.
                    ConversionsApiBridge.pendingEvents().subList(0, batchSize).clear()
                    val data = JSONArray(batch)
                    val body = LinkedHashMap<String, Any?>()
                    body["data"] = data
                    val credentials = ConversionsApiBridge.credentials
                    if (credentials == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("credentials")
                        throw NullPointerException()
                    }
                    body["accessKey"] = credentials.accessKey
                    val payload = JSONObject(body)
                    // Only the logged copy has accessKey replaced by "<redacted>"; the payload
                    // sent keeps the real key.
                    val loggedBody = LinkedHashMap<String, Any?>(body)
                    loggedBody["accessKey"] = "<redacted>"
                    LogSink.log(
                        appEvents, "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        url, request, JSONObject(loggedBody).toString(2)
                    )
                    val requestBody = payload.toString()
                    val headers = mapOf("Content-Type" to "application/json")
                    // The handler receives the sent batch together with each response or failure
                    // code.
                    val responseHandler = CapiResponseHandler(0, batch)
                    try {
                        val connection =
                            FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                        connection.requestMethod = "POST"
                        if (headers != null) {
                            val names = headers.keys
                            if (names != null) {
                                for (name in names) {
                                    connection.setRequestProperty(name as String, headers[name] as String?)
                                }
                            }
                        }
                        // doOutput is set for POST or PUT, and the method here is always POST, so
                        // the body can be written.
                        connection.doOutput =
                            connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                        // Only the connect timeout is set, to 60 seconds; reads use the
                        // connection's default.
                        connection.connectTimeout = 60000
                        val stream = BufferedOutputStream(connection.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
                        // On a write failure the writer is closed, with close errors ignored, the
                        // connection is disconnected, and the exception is rethrown to the outer
                        // IOException handler.
                        try {
                            writer.write(requestBody)
                            writer.flush()
                        } catch (ex: IOException) {
                            try {
                                writer.close()
                            } catch (closeEx: IOException) {
                            }
                            connection.disconnect()
                            throw ex
                        }
                        writer.close()
                        stream.close()
                        val response = StringBuilder()
                        // The body is read only for status codes in acceptableCodes. Any other
                        // code is reported with an empty string.
                        if (ConversionsApiBridge.acceptableCodes.contains(connection.responseCode)) {
                            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                while (true) {
                                    val line = reader.readLine() ?: break
                                    response.append(line)
                                }
                            }
                        }
                        val responseText = response.toString()
                        LogSink.log(
                            appEvents, "CAPITransformerWebRequests",
                            "\nResponse Received: \n%s\n%s", responseText, connection.responseCode
                        )
                        responseHandler.onResponse(responseText, connection.responseCode)
                    } catch (ex: UnknownHostException) {
                        LogSink.log(
                            appEvents, "CAPITransformerWebRequests",
                            "Connection failed, retrying: \n%s", ex.toString()
                        )
                        responseHandler.onResponse(null, 503)
                    } catch (ex: IOException) {
                        LogSink.log(
                            developerErrors, "CAPITransformerWebRequests",
                            "Send to server failed: \n%s", ex.toString()
                        )
                    }
                } else {
                    LogSink.log(
                        developerErrors, "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s", request
                    )
                }
            }

            4 -> {
                (target as PendingJob).execute()
            }

            5 -> {
                val fragment = target as FeedFragment
                // Kind 5 does its work only when there is a presenter, the view is ready and the
                // fragment is not paused.
                if (fragment.getPresenterHolder().presenter != null && fragment.isViewReady && !fragment.isPaused) {
                    // An empty RecyclerView gives -1 for both positions. That passes the next
                    // comparison but fails the firstVisible >= 0 checks below.
                    val firstVisible =
                        if (fragment.getRecyclerView().childCount == 0) -1 else (fragment.getLayoutManager().findFirstVisibleItemPosition())
                    val lastVisible =
                        if (fragment.getRecyclerView().childCount == 0) -1 else (fragment.getLayoutManager().findLastVisibleItemPosition())
                    if (lastVisible >= firstVisible) {
                        val presenter = fragment.getPresenterHolder().presenter as FeedPresenter?
                        if (presenter != null) {
                            // last is simply lastVisible, taken from the range.
                            val last = IntRange(firstVisible, lastVisible).last
                            val cards = presenter.cards
                            val preferences = presenter.preferences
                            // Show the ignite hint once, on the first visible topic of another user.
                            if (!preferences.isIgniteHintShown() && !preferences.isIgniteHintDisabled() &&
                                presenter.isActive && (firstVisible >= 0 && last >= 0 && cards.isNotEmpty())
                            ) {
                                // end is clamped to the last card index, so a visible position
                                // past the list is never read. For example, visible rows 4..9 with
                                // 7 cards scan 4..6.
                                val end = Math.min(ListIndices.lastIndex(cards), last)
                                if (firstVisible <= end) {
                                    var index = firstVisible
                                    while (true) {
                                        val card = cards[index] as Card<*>
                                        if (card.contentType == FeedContentType.TOPIC) {
                                            val author = (card.content as Topic).author
                                            // A card qualifies only if it is a TOPIC by another
                                            // user whose author canBeIgnited and whose kind is
                                            // IGNITED_SIMPLE or REGULAR_NORMAL. A null author
                                            // passes this test but fails the next one.
                                            if (author?.id != presenter.getCurrentUser().id) {
                                                val topicAuthor = (card.content as Topic).author
                                                if (topicAuthor != null && topicAuthor.canBeIgnited()) {
                                                    val kinds = arrayOf(TopicKind.IGNITED_SIMPLE, TopicKind.REGULAR_NORMAL)
                                                    if (ArrayLookup.contains(kinds, (card.content as Topic).topicKind())) {
                                                        // The shown flag is saved first, so the hint appears
                                                        // once. The card id then goes to both presenter and
                                                        // adapter, the feed scrolls to that index, and
                                                        // scanning stops at this first match.
                                                        preferences.setIgniteHintShown(true)
                                                        presenter.hintCardId = card.id
                                                        val view = presenter.view as FeedFragment?
                                                        if (view != null) {
                                                            val id = card.id
                                                            (view.getCardAdapter() as FeedAdapter).hintedCardId = id
                                                        }
                                                        val scrollView = presenter.view as FeedFragment?
                                                        scrollView?.scrollToCard(index)
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        if (index == end) {
                                            break
                                        }
                                        index++
                                    }
                                }
                            }
                            // Report the first carousel promo card that becomes visible.
                            val shownPromoIds = presenter.shownPromoIds
                            // The promo scan runs whatever the hint scan found. It returns from
                            // run after the first unseen promo card, so at most one promo event is
                            // tracked per run, and shownPromoIds stops repeats for the same card
                            // id.
                            if (presenter.isActive && (firstVisible >= 0 && last >= 0 && cards.isNotEmpty())) {
                                val end = Math.min(ListIndices.lastIndex(cards), last)
                                if (firstVisible <= end) {
                                    var index = firstVisible
                                    while (true) {
                                        val card = cards[index] as Card<*>
                                        if (card.contentType == FeedContentType.CAROUSEL_PROMO &&
                                            !shownPromoIds.contains(card.id)
                                        ) {
                                            shownPromoIds.add(card.id)
                                            val params = mapOf("card_id" to card.id)
                                            EventTracker.track(
                                                presenter.analytics.createEvent("feed_carousel_promo", "showed", null, params)
                                            )
                                            return
                                        }
                                        if (index == end) {
                                            return
                                        }
                                        index++
                                    }
                                }
                            }
                        }
                    }
                }
            }

            6 -> {
                // Kind 6 records any Throwable to Crashlytics instead of propagating it, including
                // the NullPointerException when no InputMethodManager is returned.
                val fragment = target as InputFragment

                try {
                    val emojiEditText = fragment.getEditText()
                    val imm =
                        emojiEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm!!.showSoftInput(emojiEditText, InputMethodManager.SHOW_IMPLICIT)
                } catch (ex: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

            7 -> {
                // Failures while recycling the bitmap are swallowed.
                try {
                    (target as Bitmap).recycle()
                } catch (ex: Exception) {
                }
            }

            8 -> {
                val activity = target as CarouselCardCreateActivity
                val scrollView = activity.scrollView
                val displayMetrics = activity.resources.displayMetrics
                // The scroll view moves down by one full display height.
                scrollView.smoothScrollBy(0, displayMetrics.heightPixels)
            }

            9 -> (target as CarouselLayoutManager).y0()
            10 -> (target as StateToggle).setActive(true)
            11 -> {
                // The header is updated before the actions.
                val fragment = target as ComposeFragment
                fragment.updateHeader()
                fragment.updateActions()
            }

            12 -> {
                // The input is focused before the keyboard is requested with SHOW_IMPLICIT; kind
                // 13 does the same for the edit dialog.
                val dialog = target as TextPromptDialog
                dialog.getPromptInput().requestFocus()
                val emojiEditText = dialog.getPromptInput()
                (emojiEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(emojiEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            13 -> {
                val dialog = target as TextEditDialog
                dialog.getEditInput().requestFocus()
                val emojiEditText = dialog.getEditInput()
                (emojiEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(emojiEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            // Kinds 14 and 15 request the keyboard without focusing the input first.
            14 -> {
                val activity = target as ClubInfoFieldEditActivity
                val emojiEditText = activity.getFieldInput()
                (emojiEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(emojiEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            15 -> {
                val activity = target as ClubTopicCreateActivity
                val emojiEditText = activity.getTopicInput()
                (emojiEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(emojiEditText, InputMethodManager.SHOW_IMPLICIT)
            }

            16 -> {
                val core = target as EglCore
                // Once EglCore is in crashingClasses, kind 16 does nothing. Otherwise any
                // Throwable from runGuarded goes to CrashShield.handleThrowable instead of
                // propagating.
                if (!CrashShield.crashingClasses.contains(EglCore::class.java)) {
                    try {
                        core.runGuarded()
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(EglCore::class.java, th)
                    }

                }
            }

            17 -> {
                val runner = target as DeferredRunner
                // A null pending runnable makes this a no-op. It is cleared only after it runs, so
                // if it throws, it stays set.
                val pending = runner.pendingRunnable
                if (pending != null) {
                    pending.run()
                    runner.pendingRunnable = null
                }
            }

            18 -> PendingUpdate.flush(target as PendingUpdate)
            19 -> {
                val holder = target as CallbackHolder
                (holder.callback as Function0<*>?)?.invoke()
            }

            20 -> (target as ContentFragment).refreshContent()

            21 -> {
                val tracker = target as DropdownPopupTracker
                // Popup visibility is read once and used for both the icon and popupWasShowing, so
                // the two always agree.
                val setPopupActive = tracker.autoCompleteField.isPopupShowing
                tracker.setIconChecked(setPopupActive)
                tracker.popupWasShowing = setPopupActive
            }

            22 -> releaseEglContext()

            23 -> releaseEgl14Context()

            24 -> QueuedWork.process(target as QueuedWork)

            25 -> {
                val delivery = target as ResultDelivery
                delivery.receiver.deliver(ResultWrapper.wrap(delivery.payload))
            }

            26 -> loadEmojiTypeface()

            27 -> {
                val listeners = (target as androidx.fragment.app.y).n
                // The size is read once before the loop, so a listener that shrinks the list
                // during its callback makes a later index read fail.
                val size = listeners.size
                var index = 0
                while (index < size) {
                    val listener = listeners[index]
                    index++
                    (listener as BackStackListener).onBackStackChangeCancelled()
                }
            }

            28 -> {
                val it = target as IgniteRocketPopupActivity

                // The scroll is skipped while the activity is finishing, but pendingScrollX is
                // reset to -1 in both cases.
                if (!it.isFinishing) {
                    it.getCardScroller().scrollTo(it.pendingScrollX, 0)
                }

                it.pendingScrollX = -1
            }

            else -> {
                val sheet = target as InputBottomSheet
                // The keyboard is shown only while the sheet is not closing.
                if (!sheet.isClosing) {
                    val emojiEditText = sheet.getSheetInput()
                    (emojiEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(emojiEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    /**
     * The context is unbound under the shared lock, then destroyed and terminated outside it, and
     * a stored field is reset to EGL_NO_SURFACE.
     */
    private fun releaseEglContext() {
        val eglBase = target as livekit.org.webrtc.g

        // releaseEgl14Context synchronizes on the same lock object.
        synchronized(livekit.org.webrtc.h.a) {
            eglBase.d.eglMakeCurrent(
                eglBase.i,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT
            )
        }

        eglBase.d.eglDestroyContext(eglBase.i, eglBase.e)

        eglBase.d.eglTerminate(eglBase.i)
        eglBase.r = EGL10.EGL_NO_SURFACE
    }

    /**
     * For EGL14, both the unbinding and the destroying happen inside the lock. The thread is then
     * released, the display terminated and the stored surface reset to EGL_NO_SURFACE.
     */
    private fun releaseEgl14Context() {
        val core = target as EglCore

        synchronized(livekit.org.webrtc.h.a) {
            EGL14.eglMakeCurrent(
                core.display as EGLDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroyContext(core.display as EGLDisplay, core.context as EGLContext)
        }

        // eglReleaseThread releases the EGL state of the calling thread only.
        EGL14.eglReleaseThread()
        EGL14.eglTerminate(core.display as EGLDisplay)
        core.surface = EGL14.EGL_NO_SURFACE
    }

    /**
     * The font is fetched and built into a typeface and metadata store, and the result goes to the
     * loader's callback. Both success and failure end with cleanUp.
     */
    private fun loadEmojiTypeface() {
        val loader = target as EmojiFontLoader

        synchronized(loader.stateLock) {
            // With no callback registered at the start, the method returns without fetching or
            // calling cleanUp.
            if (loader.loaderCallback == null) {
                return
            }
        }

        var cause: Throwable? = null
        try {
            val result = loader.fetchFonts()
            val status = result.resultCode
            if (status == 2) {
                synchronized(loader.stateLock) {
                    // Do nothing.
                }
            }
            // Any status other than 0 takes the failure path, with the status included in the
            // message.
            if (status != 0) {
                throw RuntimeException("fetchFonts result is not OK. (" + status + ")")
            }

            // Each begun trace section is closed in a finally block, so the nesting stays balanced
            // even when building throws.
            val model = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fonts = arrayOf(result)
                TraceSection.begin("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val byteBuffer = CommonUtils.mapFontFile(loader.context, result.uri)

                // The typeface and the mapped font file are both required; either one missing
                // takes the failure path.
                if (byteBuffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataStore(typeface, MetadataReader.read(byteBuffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // The callback is re-read under the lock. If it is now null, the model is discarded,
            // but cleanUp still runs.
            synchronized(loader.stateLock) {
                val callback = loader.loaderCallback
                if (callback != null) {
                    callback.onLoaded(model)
                }
            }
            loader.cleanUp()

            return
        } catch (t: Throwable) {
            // Any Throwable from fetching, building or onLoaded ends here, and the callback, if
            // still set, receives it through onFailed.
            cause = t
        }

        synchronized(loader.stateLock) {
            val callback = loader.loaderCallback
            if (callback != null) {
                callback.onFailed(cause)
            }
        }

        // cleanUp runs after the failure callback as well as after success.
        loader.cleanUp()
    }
}

/*
 * Runs a request/response protocol over a WebSocket. A caller of request registers a pending
 * entry, a background coroutine signs and sends the request, and the matching RESPONSE message
 * completes the caller's deferred. Incoming socket events flow through onSocketEvent, which
 * derives a session key when the connection opens, drops repeated request ids, and answers server
 * REQUEST and BULK_REQUEST messages with acknowledgements before emitting their events on
 * eventChannel. The pending map is guarded by one mutex and shared by request, the resend paths
 * and the response handler, so each entry is completed by whichever of them removes it first.
 * Login requests are resent once a session key arrives, and every pending request is resent after
 * a login returns.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.brirelor.tentacle.internal.protocol.model.message.RequestId
import com.brirelor.tentacle.internal.protocol.model.message.Timestamp
import com.brirelor.tentacle.internal.protocol.model.message.WsMessage
import com.brirelor.tentacle.internal.protocol.model.message.WsMessageType
import com.brirelor.tentacle.internal.protocol.model.message.WsMessageType.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.text.Charsets.UTF_8
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

class WebSocketRequestManager(
    private val gson: Gson,
    private val socket: MultiRoleHandler,
    private val signer: HmacSigner,
    private val scope: CoroutineScope,
    private val config: ChannelBuilder,
) {
    private val idFactory = CallbackHub(25)
    private val timeSource = MultiFunctionHelper(7)
    private val sessionState = DeferredFactory.create(SessionStatus.IDLE)
    /**
     * Maps each incoming request id to the millisecond time it was recorded; only the message
     * branch of onSocketEvent reads, writes and prunes it.
     */
    private val recentRequestIds = ConcurrentHashMap<String, Long>()
    /**
     * A plain map that is not thread-safe on its own, so every access goes through mutex, via
     * request, failPendingRequests, filterPending and removePending.
     */
    private val pendingRequests = mutableMapOf<RequestId, PendingRequestEntry>()
    private val mutex = Mutex()
    /**
     * No replay and 64 extra slots; when subscribers lag past that, emit suspends, which stalls
     * onSocketEvent and so the handling of later socket messages. With no subscriber at all,
     * emitted events are not kept.
     */
    val eventChannel =
        MutableSharedFlow<WsMessage.Event>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Both flags are written from event handling and read elsewhere, so they are volatile to make
     * the latest value visible across threads.
     */
    @Volatile
    var connected: Boolean = false
    @Volatile
    var authorized: Boolean = false

    suspend fun onSocketEvent(event: WebSocketEvent) {
        when (val state = event.state) {
            is OnConnectionOpenedEvent -> {
                // Takes the first header whose name matches config.sessionKeyHeader ignoring case
                // and has a non-blank first value.
                val headerValue = state.responseHeaders.entries
                    .firstOrNull { (key, values) ->
                        key.equals(config.sessionKeyHeader, ignoreCase = true) && values.isNotEmpty()
                    }
                    ?.value
                    ?.firstOrNull()
                    ?.takeIf { it.isNotBlank() }
                // Invalid Base64 gives null instead of throwing, so the connection is then treated
                // as unauthorized.
                val sessionKey =
                    headerValue?.let { encoded ->
                        runCatching { Base64.getDecoder().decode(encoded) }.getOrNull()
                    }
                if (sessionKey != null) {
                    // Derives the 32-byte session key from the stored secret and the decoded header value.
                    val secret = signer.keyMaterial.provider.current().seed
                        .map { (it - 1).toByte() }
                        .toByteArray()
                    // A single expand step follows: the block is info followed by the counter byte
                    // 1, since previous is empty and adds nothing. The block is HMAC'd with the
                    // extracted value, and the output is copied into 32 bytes, truncated if longer
                    // and zero-padded if shorter; info is 5 bytes here, so the block is 6 bytes
                    // ending in 1.
                    val info = "ws-v1".toByteArray(UTF_8)
                    val extracted = HmacSigner.hmac(secret, sessionKey)
                    val derived = ByteArray(32)
                    val previous = ByteArray(0)
                    val block = ByteArray(info.size + 1)
                    previous.copyInto(block)
                    info.copyInto(block, previous.size)
                    block[info.size] = 1
                    val expanded = HmacSigner.hmac(block, extracted)
                    expanded.copyInto(derived, 0, endIndex = minOf(expanded.size, 32))
                    signer.sessionKey.set(derived)
                }
                // authorized reflects only whether a decodable session key header arrived with the
                // opening response.
                authorized = sessionKey != null
                if (sessionKey != null) {
                    // Only pending login requests are resent here; the others wait for
                    // onConnected, which request calls once a login returns. Each resend gets its
                    // own coroutine so one slow send does not hold up the rest or the event
                    // handler.
                    filterPending { it.request.getType() == DEFAULT_MESSAGE_TYPE }.forEach { pending ->
                        scope.launch {
                            sendRequest(pending)
                        }
                    }
                }
            }

            is WebSocketMessage -> {
                // Error frames are ignored.
                val messageText =
                    when (val message = state.message) {
                        is TextValue -> message.value
                        is ErrorValue -> return
                    }
                // A message that is not a JSON object with a type Gson can map and a string
                // request_id is silently dropped.
                val parsed =
                    runCatching {
                        val jsonObject = JsonParser.parseString(messageText).asJsonObject
                        val messageType: WsMessageType =
                            gson.fromJson(jsonObject.get("type"), WsMessageType::class.java)
                        val requestId: String = jsonObject.get("request_id").asString
                        Triple(jsonObject, messageType, requestId)
                    }.getOrNull() ?: return
                val (jsonObject, messageType, requestId) = parsed

                // Drops messages whose request id was already seen; ids are remembered for one minute.
                val currentTimeMs = System.currentTimeMillis()
                val isDuplicate = recentRequestIds.remove(requestId) != null
                // Pruning runs on each parsed message and drops ids older than 60 000 ms; at now =
                // 100 000, anything stamped before 40 000 goes.
                recentRequestIds.entries.removeIf { (_, timestamp) ->
                    timestamp < currentTimeMs - 60_000L
                }
                if (!isDuplicate) {
                    recentRequestIds[requestId] = currentTimeMs
                    // File messages and bulk responses are accepted but not acted on.
                    when (messageType) {
                        REQUEST -> handleRequest(requestId, jsonObject)
                        RESPONSE -> handleResponse(requestId, jsonObject)
                        BULK_REQUEST -> handleBulk(requestId, jsonObject)
                        FILE_REQUEST,
                        FILE_RESPONSE,
                        BULK_RESPONSE,
                        -> Unit
                    }
                }
            }

            is ConnectionClosed,
            is ConnectionFailed,
            is ConnectionClosing,
            -> {
                // Any close, failure or closing resets both flags and discards the derived key;
                // pending entries stay in the map to be resent or failed later.
                authorized = false
                connected = false
                signer.sessionKey.set(null)
            }

            else -> Unit
        }
    }

    /**
     * Marks the socket connected and resends every pending request, login ones included.
     */
    suspend fun onConnected() {
        connected = true
        filterPending { true }.forEach {
            scope.launch {
                sendRequest(it)
            }
        }
    }

    /**
     * Snapshots and clears under the lock, then completes outside it, so waiting callers resume
     * with a network_error ApiException and their finally block finds nothing left to remove.
     */
    suspend fun failPendingRequests() {
        val entries =
            mutex.withLock {
                val values = pendingRequests.values.toList()
                pendingRequests.clear()
                values
            }
        for (entry in entries) {
            entry.deferred.completeExceptionally(ApiException(ApiError("network_error", null)))
        }
    }

    suspend fun request(
        type: ApiRequestType,
        payload: Any,
        bulk: Boolean,
        typeToken: TypeToken<*>,
    ): Any? {
        // The payload is serialized once; both the tree and the string form go into Pending.
        val tree = gson.toJsonTree(payload)
        val builder = StringBuilder()
        gson.toJson(tree, builder)
        // Every slash is escaped and an empty object becomes the empty string, e.g. {"p":"a/b"}
        // becomes {"p":"a\/b"}.
        val jsonString =
            builder.toString().replace("/", "\\/").let {
                if (it == "{}") "" else it
            }
        val pending = Pending((idFactory.value as RequestIdGenerator).next(), type, tree, jsonString, bulk)
        val deferred = CompletableDeferred<Any?>()
        val entry = PendingRequestEntry(pending, typeToken, deferred)
        // The entry is registered before the send starts, so even an immediate response finds it.
        mutex.withLock {
            pendingRequests[RequestId.of(pending.getId())] = entry
        }
        val job =
            scope.launch {
                sendRequest(pending)
            }
        try {
            // Suspends until handleResponse or failPendingRequests completes the deferred, or the
            // caller is cancelled; a successful login then triggers the resend of all pending
            // requests.
            val result = deferred.await()
            if (type == DEFAULT_MESSAGE_TYPE) {
                onConnected()
            }
            return result
        } finally {
            // Stops a send still in flight. If the entry is still mapped, as when the caller was
            // cancelled, it is removed and its deferred failed; after a normal response
            // removePending returns null and nothing more happens.
            job.cancel()
            if (removePending(pending.getId()) != null) {
                deferred.completeExceptionally(ApiException(ApiError("network_error", null)))
            }
        }
    }

    private suspend fun sendRequest(pending: Pending) {
        Timber.tag(LogTag.Ws.tag).v("Sending request `${pending.getType().name}` with id: ${pending.getId()}")
        // now() is multiplied by 1000 before formatting.
        val timestamp = Timestamp.formatSeconds(timeSource.now() * 1000L)
        val signature =
            try {
                // If signing throws, the failure is logged and recorded in Crashlytics and nothing
                // is sent; the entry stays pending until a resend, a response, failPendingRequests
                // or the caller's cancellation.
                signer.sign(pending.getId(), pending.getType(), timestamp, pending.getData())
            } catch (exception: Exception) {
                Timber.tag(LogTag.Ws.tag).d(
                    "Can't sign request `${pending.getType().name}` with id: ${pending.getId()}",
                    exception,
                )
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalArgumentException(
                        "Can't sign request `${pending.getType().name}` with id: ${pending.getId()}",
                        exception,
                    ),
                )
                return
            }
        val requestMessage =
            WsMessage.Request(
                request_id = pending.getId(),
                action = pending.getType(),
                sign = signature,
                ts = timestamp,
                content = pending.getPayload(),
            )
        val sent = socket.sendRequest(TextValue(gson.toJson(requestMessage)))
        // A failed send is only logged; the entry remains pending and can be resent by onConnected
        // or the connection-open handler.
        if (!sent) {
            Timber.tag(LogTag.Ws.tag).e(
                "Failed to send message via WebSocket: request `${pending.getType().name}` with id: ${pending.getId()}",
            )
        }
    }

    private suspend fun handleRequest(
        requestId: String,
        jsonObject: JsonObject,
    ) {
        val event =
            try {
                // An event that Gson cannot parse is dropped without an acknowledgement.
                gson.fromJson(jsonObject, WsMessage.Event::class.java)
            } catch (_: Throwable) {
                return
            }
        Timber.tag(LogTag.Ws.tag).v(
            "Request received ${event.getAction()} with id: ${RequestId.describe(requestId)}",
        )
        // The acknowledgement goes out before emitting, so slow subscribers cannot delay it.
        sendResponse(requestId)
        eventChannel.emit(event)
    }

    private suspend fun handleResponse(
        requestId: String,
        jsonObject: JsonObject,
    ) {
        Timber.tag(LogTag.Ws.tag).v("Received response with id: `${RequestId.describe(requestId)}`")
        // A response with no matching entry, because it was already completed, failed or never
        // registered here, is ignored.
        val entry = removePending(requestId) ?: return
        try {
            // A missing ok or content throws and the catch fails the caller with that exception;
            // ok set to false parses content as ApiError instead of the requested type.
            val isOk = jsonObject.get("ok")?.asBoolean!!
            val content = jsonObject.get("content")!!
            if (isOk) {
                entry.deferred.complete(gson.fromJson(content, entry.typeToken))
            } else {
                val error: ApiError = gson.fromJson(content, ApiError::class.java)
                entry.deferred.completeExceptionally(ApiException(error))
            }
        } catch (exception: Throwable) {
            entry.deferred.completeExceptionally(exception)
        }
    }

    private suspend fun handleBulk(
        bulkRequestId: String,
        jsonObject: JsonObject,
    ) {
        val bulkArray = jsonObject.get("bulk")?.asJsonArray ?: return
        // Ids are collected apart from event parsing, so an item whose event fails to parse is
        // still acknowledged if it carries a request_id.
        val requestIds =
            bulkArray.mapNotNullTo(ArrayList<RequestId>()) { item ->
                item.asJsonObject.get("request_id")?.asString?.let { RequestId.of(it) }
            }
        val events =
            bulkArray.mapNotNull { item ->
                runCatching { gson.fromJson(item, WsMessage.Event::class.java) }.getOrNull()
            }
        Timber.tag(LogTag.Ws.tag).v(
            "Bulk request received with id ${RequestId.describe(bulkRequestId)}: [ ${
                events.joinToString(transform = { it.getAction().name })
            } ]",
        )
        // One bulk response acknowledges all ids before any event is emitted.
        sendBulkResponse(bulkRequestId, requestIds)
        events.forEach { eventChannel.emit(it) }
    }

    suspend fun sendResponse(requestId: String) {
        Timber.tag(LogTag.Ws.tag).v("Sending response for requestId: ${RequestId.describe(requestId)}")
        // Gson writes the bare Any() content as an empty JSON object.
        val responseMessage =
            WsMessage.Response(
                request_id = requestId,
                ts = Timestamp.formatSeconds(timeSource.now() * 1000L),
                content = Any(),
            )
        val sent = socket.sendRequest(TextValue(gson.toJson(responseMessage)))
        if (!sent) {
            Timber.tag(LogTag.Ws.tag).e(
                "Failed to send response via WebSocket for requestId: ${RequestId.describe(requestId)}",
            )
        }
    }

    suspend fun sendBulkResponse(
        bulkRequestId: String,
        requestIds: ArrayList<RequestId>,
    ) {
        Timber.tag(LogTag.Ws.tag).v(
            "Sending bulk response for bulkRequestId: ${RequestId.describe(bulkRequestId)}",
        )
        // Each entry reads its own timestamp from timeSource.
        val responses =
            requestIds.map { requestId ->
                WsMessage.Response(
                    request_id = requestId.value,
                    ts = Timestamp.formatSeconds(timeSource.now() * 1000L),
                    content = Any(),
                )
            }
        val bulkResponse =
            WsMessage.BulkResponse(
                bulk_request_id = bulkRequestId,
                bulk = responses,
            )
        val sent = socket.sendRequest(TextValue(gson.toJson(bulkResponse)))
        if (!sent) {
            Timber.tag(LogTag.Ws.tag).e(
                "Failed to send bulk response via WebSocket for bulkRequestId: ${RequestId.describe(bulkRequestId)}",
            )
        }
    }

    /**
     * Returns a copied list so callers can send after the lock is released.
     */
    suspend fun filterPending(predicate: (PendingRequestEntry) -> Boolean): List<Pending> =
        mutex.withLock {
            pendingRequests.values
                .filter(predicate)
                .map { it.request }
        }

    /**
     * Wraps the raw id with RequestId.of, the same way request registers entries, so the lookup
     * matches.
     */
    suspend fun removePending(requestId: String): PendingRequestEntry? =
        mutex.withLock {
            pendingRequests.remove(RequestId.of(requestId))
        }

    companion object {
        /**
         * Responses and connection openings for this type drive the resend paths in request and
         * onSocketEvent.
         */
        val DEFAULT_MESSAGE_TYPE = ApiRequestType.AUTH_LOGIN
    }
}

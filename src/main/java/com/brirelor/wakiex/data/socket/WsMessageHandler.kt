/*
 * Routes WebSocket traffic between the app and the server through one wsConnection. Outgoing
 * requests are registered by requestId in a map, resent on a timer while unanswered, and resolved
 * when a RESPONSE or FILE_RESPONSE with the same id arrives. Requests pushed by the server are
 * acknowledged right away and emitted on eventUpdates. Connection state and
 * canExecuteCommonRequests decide when pending requests may be sent. A request counts as finished
 * once its entry leaves the map; its timer then stops on the next tick.
 */
package com.brirelor.wakiex.data.socket

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.foundation.rx.OperatorDistinctWithTime
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.socket.WsBulkRequest
import com.brirelor.wakiex.data.model.socket.WsBulkResponse
import com.brirelor.wakiex.data.model.socket.WsFileRequest
import com.brirelor.wakiex.data.model.socket.WsMessageType
import com.brirelor.wakiex.data.model.socket.WsRequest
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.subjects.PublishSubject
import timber.log.Timber

/**
 * Subscriptions to wsConnection start in init, so incoming messages and state changes are handled
 * from construction onward, before any request is executed.
 */
class WsMessageHandler (
    private val gson: Gson,
    private val wsConnection: WsConnection
) {

    /**
     * Lazy is needed because incomingRequestSubject is declared further down; an eager initializer
     * would run before that field is set. Repeat handling is left to OperatorDistinctWithTime,
     * given 90000 ms and the hash of requestId as its key.
     */
    val eventUpdates: Observable<WsRequest<*>> by lazy {
        incomingRequestSubject
                .filter { it != null }
                .lift(OperatorDistinctWithTime(90000L) { it!!.requestId.hashCode() })
    }

    val connectionStatusUpdates: Observable<ConnectionState>
        get() = wsConnection.connectionStatusUpdates

    val connectionErrorCodes: Observable<Int>
        get() = wsConnection.errorCodes

    /**
     * An entry means the request is still pending; every read and write locks on this map.
     * Responses, errors and timeouts remove the entry, which also stops its resend timer.
     */
    private val requests = hashMapOf<String, WsRequestObservable<*, *>>()
    /**
     * Unlike requests, an entry here may outlive the first response; it is removed only when
     * setResponse reports completion, or on error or timeout.
     */
    private val fileRequests = hashMapOf<String, WsFileRequestObservable<*, *>>()
    private val incomingRequestSubject = PublishSubject.create<WsRequest<*>>()

    /**
     * Mirror of the last state from wsConnection, read by the resend timers to decide whether to
     * send.
     */
    private var connectionState = ConnectionState.DISCONNECTED
    /**
     * Setting it to true resends every pending common request at once instead of waiting for the
     * next timer tick. Setting it to false sends nothing and leaves pending requests in place.
     */
    var canExecuteCommonRequests = false
        set(value) {
            field = value
            if (value) {
                synchronized(requests) {
                    requests.values.forEach {
                        wsConnection.send(it.request)
                    }
                }
            }
        }

    init {
        // handle connection status updates
        wsConnection.connectionStatusUpdates
                .subscribe { handleConnectionStateChanges(it) }

        // handle new messages
        wsConnection.newMessages
                .subscribe { handleIncomingMessage(it) }
    }

    fun observeConnectionFailures(): Observable<Unit> {
        return wsConnection.observeConnectionErrors()
    }

    /**
     * Sends the request with specified [action] and [payload] to the server.
     */
    fun <T, R> executeRequest(action: ApiAction, payload: T, force: Boolean = false): Observable<R> {
        val request = WsRequest(action, payload)
        // The entry is stored before the timer starts, so the first tick at 0 ms finds it and can
        // send immediately.
        val callObservable = WsRequestObservable<T, R>(request, gson, !force)
        synchronized(requests) {
            requests.put(request.requestId, callObservable)
        }

        // Ticks are mapped to elapsed milliseconds: 0, 7500, 15000. With the constants below,
        // sends can happen only at 0 and 7500 ms. The 15000 ms tick reaches the timeout and fails
        // the request.
        Observable.interval(0, REQUEST_REWRITE_INTERVAL, TimeUnit.MILLISECONDS)
                .map { it * REQUEST_REWRITE_INTERVAL }
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() { }

                    override fun onError(e: Throwable) {
                        passErrorToRequest(request.requestId, e)
                    }

                    override fun onNext(intervalMultiplier: Long) {
                        // A null lookup means handleResponse, passErrorToRequest or
                        // clearRequestsQueue already removed it.
                        val requestObservable = synchronized(requests) { requests[request.requestId] }

                        // Stop checking and trying to resend the request if it's executed.
                        if (requestObservable == null) {
                            unsubscribe()
                            return
                        }

                        // Gives up with a network error; removing the entry there also makes later
                        // lookups return null.
                        if (intervalMultiplier >= REQUEST_RESPONSE_TIMEOUT) {
                            CrashlyticsUtils.trackLastTimedOutAction(request.action.value)
                            passNetworkErrorToRequest(request.requestId)
                            unsubscribe()
                            return
                        }

                        // A forced request ignores canExecuteCommonRequests but still needs a
                        // CONNECTED state.
                        val shouldCheckCommonRequests = force || canExecuteCommonRequests
                        if (connectionState == ConnectionState.CONNECTED && shouldCheckCommonRequests) {
                            wsConnection.send(request)
                        }
                    }
                })

        return callObservable.observable
    }

    /**
     * Sends request with attached file to the server.
     * Also this method periodically resends the request until the first response
     * arrives or the timeout is reached.
     */
    fun <T, R> executeFileRequest(action: ApiAction, payload: T, file: File): Observable<R> {
        val fileRequest = WsFileRequest(action, payload, file)
        val fileRequestObservable = WsFileRequestObservable<T, R>(fileRequest, gson, wsConnection)
        synchronized(fileRequests) {
            fileRequests.put(fileRequest.requestId, fileRequestObservable)
        }

        Observable.interval(0, REQUEST_REWRITE_INTERVAL, TimeUnit.MILLISECONDS)
                .map { it * REQUEST_REWRITE_INTERVAL }
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable) {
                        passErrorToRequest(fileRequest.requestId, e)
                        unsubscribe()
                    }

                    override fun onNext(intervalMultiplier: Long) {
                        val requestObservable = synchronized(fileRequests) { fileRequests[fileRequest.requestId] }
                        if (requestObservable == null) {
                            unsubscribe()
                            return
                        }

                        // File requests are resent only until the first response; after that the
                        // entry may stay in the map for further responses, but the timer stops.
                        val awaitingPayload = requestObservable.isWaitingForFirstRequest
                        if (!awaitingPayload) {
                            unsubscribe()
                            return
                        }

                        val timeout = intervalMultiplier >= REQUEST_RESPONSE_TIMEOUT
                        if (timeout) {
                            passNetworkErrorToRequest(fileRequest.requestId)
                            unsubscribe()
                            return
                        }

                        // There is no force option here, so file requests always wait for
                        // canExecuteCommonRequests.
                        val shouldCheckFileRequests = connectionState == ConnectionState.CONNECTED && canExecuteCommonRequests
                        if (shouldCheckFileRequests) {
                            wsConnection.send(fileRequest)
                        }
                    }
                })

        return fileRequestObservable.observable
    }

    /**
     * Only common requests are dropped; their timers stop at the next tick because the lookup
     * finds nothing. fileRequests are untouched.
     */
    fun clearRequestsQueue() {
        synchronized(requests) {
            requests.clear()
        }
    }

    private fun handleIncomingMessage(message: String) {
        val messageParsed: JsonObject
        val type: WsMessageType?
        val requestId: String
        try {
            // A message without a request_id makes asString throw, so it is logged and dropped
            // like any other malformed JSON.
            messageParsed = JsonParser.parseString(message).asJsonObject
            val typeString = messageParsed["type"]
            type = gson.fromJson<WsMessageType>(typeString, WsMessageType::class.java)
            requestId = messageParsed["request_id"].asString
        } catch (e: Exception) {
            Timber.e(e, "WebSocket message parse error")
            return
        }

        // A null or unlisted type is ignored without acknowledgement.
        when (type) {
            WsMessageType.REQUEST -> handleRequest(requestId, messageParsed)
            WsMessageType.BULK_REQUEST -> handleBulkRequest(requestId, messageParsed)
            WsMessageType.RESPONSE -> handleResponse(requestId, messageParsed)
            WsMessageType.FILE_RESPONSE -> handleFileResponse(requestId, messageParsed, true)
            else -> { }
        }
    }

    /**
     * Handle wsRequest from the server
     */
    private fun handleRequest(requestId: String, message: JsonObject) {
        // The acknowledgement is sent before the body is parsed, so the server gets it even if
        // mapping to WsRequest fails.
        Observable.just(message)
                .doOnNext { sendDefaultResponse(requestId) }
                .map { gson.fromJson(it, WsRequest::class.java) }
                .doOnNext { Timber.e("WebSocket object: $it") }
                .doOnNext { CrashlyticsUtils.trackLastReceivedEventAction(it.action.toString()) }
                .subscribe(
                        { incomingRequestSubject.onNext(it) },
                        { error -> Timber.e(error, "WebSocket event error") }
                )
    }

    /**
     * Handle a WsRequest containing many other requests
     */
    private fun handleBulkRequest(requestId: String, message: JsonObject) {
        Observable.just(message)
                .doOnNext {
                    // Ids are read from the raw JSON, so each inner request is acknowledged under
                    // its own id inside one bulk response addressed to the outer requestId.
                    val requestIds = message["bulk"].asJsonArray.map { it.asJsonObject["request_id"].asString }
                    sendBulkResponse(requestId, requestIds)
                }
                .map { gson.fromJson(it, WsBulkRequest::class.java) }
                .doOnNext { Timber.e("WebSocket object: $it") }
                .map { it.bulk }
                .subscribe(
                        { it.forEach { request -> incomingRequestSubject.onNext(request) } },
                        { error -> Timber.e(error, "WebSocket bulk event error") }
                )
    }

    private fun sendDefaultResponse(requestId: String) {
        // Every acknowledgement carries an empty object as payload.
        val response = WsResponse<Any?>(requestId, Any(), true)
        wsConnection.send(response)
    }

    private fun sendBulkResponse(requestId: String, requestIds: List<String>) {
        val responses = requestIds.map { WsResponse<Any?>(it, Any(), true) }
        val response = WsBulkResponse(requestId, responses)
        wsConnection.send(response)
    }

    /**
     * Checks if the response corresponds to sent commandRequest, resolves the waiting request
     * with a result.
     */
    private fun handleResponse(requestId: String, jsonObject: JsonObject) {
        // Removing before resolving ensures a duplicate response for the same id cannot resolve
        // the request twice.
        val requestObservable = synchronized(requests) { requests.remove(requestId) }
        if (requestObservable != null) {
            CrashlyticsUtils.trackLastResponseAction(requestObservable.request.action.toString())
            requestObservable.setResponse(jsonObject)
        } else {
            // An id not found among common requests may belong to a file request; false marks it
            // as a plain RESPONSE.
            handleFileResponse(requestId, jsonObject, false)
        }
    }

    /**
     * Checks if the response corresponds to sent fileRequest, resolves the waiting request
     * with a result.
     */
    private fun handleFileResponse(requestId: String, jsonObject: JsonObject, isFromFileResponse: Boolean) {
        val requestObservable = synchronized(fileRequests) { fileRequests[requestId] }
        if (requestObservable != null) {
            CrashlyticsUtils.trackLastResponseAction(requestObservable.request.action.toString())
            val isAwaitingPayload = requestObservable.isWaitingForFirstRequest
            // And binds tighter than or. A plain RESPONSE always passes; a FILE_RESPONSE passes
            // only while the request still awaits its first response. For example, a FILE_RESPONSE
            // arriving after a RESPONSE was already handled is ignored.
            val isPayloadSent = isAwaitingPayload && isFromFileResponse || !isFromFileResponse

            val isComplete = if (isPayloadSent) {
                requestObservable.setResponse(jsonObject)
            } else {
                false
            }

            // The entry is kept until setResponse returns true, so later responses for the same id
            // still reach it.
            if (isComplete) {
                synchronized(fileRequests) { fileRequests.remove(requestId) }
            }
        }
    }

    private fun handleConnectionStateChanges(connectionState: ConnectionState) {
        this.connectionState = connectionState

        when (connectionState) {
            // Goes through the setter, but false triggers no resend.
            ConnectionState.DISCONNECTED -> canExecuteCommonRequests = false
            ConnectionState.CONNECTED -> {
                // On reconnect, pending requests whose isAuthorized is false are resent at once,
                // without waiting for canExecuteCommonRequests or the next timer tick.
                synchronized(requests) {
                    requests.values
                            .filter { !it.isAuthorized }
                            .forEach { wsConnection.send(it.request) }
                }
            }
            else -> { }
        }
    }

    /**
     * Both maps are checked because the caller may hold either kind of id; removal also stops that
     * request's resend timer.
     */
    private fun passErrorToRequest(requestId: String, e: Throwable) {
        synchronized(requests) {
            val requestObservable = requests.remove(requestId)
            requestObservable?.onError(e)
        }

        synchronized(fileRequests) {
            val requestObservable = fileRequests.remove(requestId)
            requestObservable?.onError(e)
        }
    }

    /**
     * Used on timeout, so callers receive the network error from ApiErrorException rather than a
     * plain Throwable.
     */
    private fun passNetworkErrorToRequest(requestId: String) {
        Timber.d("passNetworkErrorToRequest requestId: $requestId")
        CrashlyticsUtils.log("passNetworkErrorToRequest requestId: $requestId")
        passErrorToRequest(requestId, ApiErrorException.networkError())
    }

    /**
     * The timeout is twice the resend interval, which allows two sends per request before it
     * fails.
     */
    companion object {
        private const val REQUEST_REWRITE_INTERVAL = 7500L // Interval between resends of an unanswered request.
        private const val REQUEST_RESPONSE_TIMEOUT = 15000L // Timeout before to give up on waiting a response.
    }
}

package com.brirelor.wakiex.data.socket

import android.os.Handler
import com.google.gson.Gson
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.data.model.socket.WsMessage
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.connection.ConnectionState.CONNECTING
import com.brirelor.wakiex.domain.model.connection.ConnectionState.DISCONNECTED
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import timber.log.Timber

class WsConnection(private val gson: Gson,
                   private val httpClient: OkHttpClient,
                   private val wsExecutor: ThreadExecutor,
                   private val wsSettings: WsSettings,
                   private val networkSettings: NetworkSettings,
                   private val mainThread: Handler) {

    /**
     * Volatile because the listener, executor and caller threads all read and write this field.
     */
    @Volatile private var ws: WebSocket? = null
    @Volatile private var state: ConnectionState = DISCONNECTED

    private val messageSubject: PublishSubject<String> = PublishSubject.create()
    private val errorCodesSubject: PublishSubject<Int> = PublishSubject.create()
    private val connectionFailureSubject: PublishSubject<Unit> = PublishSubject.create()
    private val connectionStateSubject: BehaviorSubject<ConnectionState> = BehaviorSubject.create(DISCONNECTED)

    @Synchronized fun setState(state: ConnectionState) {
        this.state = state
        Timber.tag("WebSocket").i("WebSocket state changed: $state")
        connectionStateSubject.onNext(state)
    }

    fun close() {
        Timber.tag("WebSocket").i("Closing WebSocket connection...")
        mainThread.removeCallbacks(reconnectCallback)

        // Take a local copy first, because the field is set to null below, before the executor
        // task runs.
        val ws = ws
        wsExecutor.execute {
            if (ws != null) {
                try {
                    // This reason string is compared in onClosed to decide whether to reconnect.
                    ws.close(1000, "Closed by client!")
                } catch (e: IOException) {
                    Timber.tag("WebSocket").e(e, "Failed to close WebSocket.")
                }
            }
        }
        // Clearing the field at once makes callbacks from the old socket get ignored, and lets
        // open() build a new one.
        this.ws = null
        setState(DISCONNECTED)
        // Reports 1000, the normal-closure code, even though the server sent no close frame.
        errorCodesSubject.onNext(1000) // manual closing with no reason
    }

    fun reconnect() {
        Timber.tag("WebSocket").i("Closing WebSocket connection...")
        mainThread.removeCallbacks(reconnectCallback)

        val ws = ws
        wsExecutor.execute {
            if (ws != null) {
                try {
                    ws.close(1000, "Closed by client to reconnect!")
                } catch (e: IOException) {
                    Timber.tag("WebSocket").e(e, "Failed to close WebSocket.")
                }
            }
        }
        this.ws = null
        setState(DISCONNECTED)
        errorCodesSubject.onNext(1000) // manual closing with no reason
        // The state is now DISCONNECTED, so this opens a new socket right away instead of waiting
        // 3 s.
        ensureConnectivity()
    }

    fun send(message: WsMessage) {
        // Messages sent while not CONNECTED are dropped silently, not queued.
        if (state == ConnectionState.CONNECTED) {
            wsExecutor.execute {
                try {
                    val json = gson.toJson(message)
                    Timber.tag("WebSocket").w("Send message: $json ")
                    ws?.send(json)
                } catch (e: Exception) {
                    Timber.tag("WebSocket").w(e, "Failed to send message via WebSocket: $message")
                }
            }
        }
    }

    fun ensureConnectivity() {
        // Does nothing while CONNECTING or CONNECTED, so two sockets are never opened in parallel
        // from here.
        if (state == DISCONNECTED) {
            open()
        }
    }

    fun sendBinaryData(bytes: ByteArray) {
        if (state == ConnectionState.CONNECTED) {
            wsExecutor.execute {
                try {
                    ws?.send(ByteString.of(*bytes))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    val connectionStatusUpdates: Observable<ConnectionState> get() = connectionStateSubject

    /**
     * Returns an Observable which emits json-data of new messages received in WebSocket.
     * The consumer must parse this data.
     */
    val newMessages: Observable<String> get() = messageSubject

    /**
     * Returns an Observable which emits error codes (Int values) received in WebSocket.
     */
    val errorCodes: Observable<Int> get() = errorCodesSubject

    /**
     * Returns an Observable which emits events of connection errors occurred in WebSocket.
     * Should be used to catch the errors that can't be handled by errorCodes observable.
     */
    fun observeConnectionErrors(): Observable<Unit> {
        return connectionFailureSubject
    }

    @Synchronized private fun open() {
        Timber.tag("WebSocket").i("Opening WebSocket connection to ${networkSettings.getWsHost()}...")
        // The field is set as soon as a socket is created, so a non-null value means one already exists.
        if (ws != null) {
            Timber.tag("WebSocket").w("Old WebSocket is still active. Do not create new.")
            setState(ConnectionState.CONNECTED)
            return
        }

        setState(CONNECTING)
        val request = Request.Builder().url(networkSettings.getWsHost())
                .addHeader("X-UDID", wsSettings.deviceId)
                .addHeader("Accept-Language", wsSettings.httpAcceptLanguage)
                .addHeader("User-Agent", wsSettings.userAgent)
                .build()
        // The socket is stored at once, so close() and reconnect() reach it while the state is
        // CONNECTING.
        ws = httpClient.newWebSocket(request, wsListener)
    }

    /**
     * A socket is stale once close() or reconnect() dropped it. While open() is still creating
     * its socket, ws is null and the state CONNECTING, and that socket is the current one.
     */
    @Synchronized private fun isStale(webSocket: WebSocket) =
            ws != webSocket && (ws != null || state != CONNECTING)

    private val reconnectCallback = Runnable { ensureConnectivity() }

    /**
     * Drops any pending reconnect first, so at most one is queued. It runs 3000 ms later on the
     * main thread.
     */
    private fun scheduleReconnectIfNeeded(): Boolean {
        mainThread.removeCallbacks(reconnectCallback)
        return mainThread.postDelayed(reconnectCallback, 3000)
    }

    private val wsListener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Timber.tag("WebSocket").i("WebSocket opened.")
            // A socket that close() or reconnect() has already dropped is cancelled here.
            if (isStale(webSocket)) {
                webSocket.cancel()
                return
            }
            ws = webSocket
            setState(ConnectionState.CONNECTED)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Timber.tag("WebSocket").i(t, "WebSocket closed on failure (${t.message})")
            // Skips failures from sockets that are no longer current.
            if (isStale(webSocket)) return

            ws = null
            setState(DISCONNECTED)

            // The response is null for transport errors such as an unreachable host. Only
            // HTTP-level failures carry a code.
            if (response != null) {
                val code: Int = response.code
                errorCodesSubject.onNext(code)
            }
            scheduleReconnectIfNeeded()
            connectionFailureSubject.onNext(Unit)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Drops messages from sockets that have been replaced or closed.
            if (ws != webSocket) return

            Timber.tag("WebSocket").v("Raw WebSocket data: $text")
            messageSubject.onNext(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            if (ws != webSocket) return

            Timber.tag("WebSocket").i("WebSocket closing ($code, $reason)")
            // Answers the peer's close frame with 1000 so the handshake finishes and onClosed
            // follows.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (ws != webSocket) return

            Timber.tag("WebSocket").i("WebSocket closed ($code, $reason)")
            ws = null
            setState(DISCONNECTED)
            errorCodesSubject.onNext(code)
            // Closes the client started itself do not schedule an automatic reconnect.
            if (reason != "Closed by client!" && reason != "Closed by client to reconnect!") {
                scheduleReconnectIfNeeded()
            }
        }
    }

    companion object

}

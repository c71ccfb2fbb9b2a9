/*
 * Sends text frames and closes the session of a WebSocket whose connection state is held
 * atomically. Both operations act only on a ConnectedState and otherwise return false. Failures
 * are logged and return false, except cancellation, which is rethrown.
 */
package unnamed

import timber.log.Timber
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.Charsets

class WebSocketManager(
    private val socket: RequestData,
    private val listener: HeaderFactory,
) {
    /**
     * Starts as IdleState; each operation reads the state once and works on that snapshot's
     * session.
     */
    private val state = AtomicReference<Any>(IdleState)

    suspend fun closeSocket(reason: ShutdownReason): Boolean {
        val session = (state.get() as? ConnectedState)?.session ?: return false

        return try {
            val tag = LogTag.Ws.tag
            Timber.tag(tag)
            Timber.i("Closing WebSocket connection...")
            closeSession(session, CloseInfo(reason.message, reason.code.toShort()))
            true
        } catch (cause: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still cancels; any other failure
            // is logged and returns false.
            if (cause is CancellationException) throw cause
            val tag = LogTag.Ws.tag
            Timber.tag(tag)
            Timber.e(cause, "Failed to close WebSocket.")
            false
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun sendMessage(message: OutgoingMessage?): Boolean {
        val session = (state.get() as? ConnectedState)?.session ?: return false

        return try {
            // A null message is thrown so that it is logged and returns false like any other send
            // failure; when not connected, it returns false without logging.
            if (message == null) throw MissingValueException(0)
            val tag = LogTag.WebSocket.tag
            Timber.tag(tag)
            Timber.i("Sending Message: ${message.value}")
            val frame = SocketFrame(
                FrameKind.TEXT,
                message.value.toByteArray(Charsets.UTF_8),
            )
            session.outgoing.send(frame)
            true
        } catch (cause: Throwable) {
            if (cause is CancellationException) throw cause
            val tag = LogTag.WebSocket.tag
            Timber.tag(tag)
            Timber.wtf(cause, "Failed to send message via WebSocket: $message")
            false
        }
    }

    companion object {
        private val butWasRegex = "\\bbut was (\\d+)\\b".toRegex()

        /**
         * Walks the cause chain. A ResponseFailure yields its status code, and a HandshakeFailure
         * yields the number after "but was" in its message, so "expected 101 but was 403" gives
         * 403, otherwise falling back to its cause. Other exceptions recurse into their cause,
         * giving null when the chain ends.
         */
        private fun findByteCount(e: Throwable): Int? {
            return when (e) {
                is ResponseFailure -> {
                    e.response.status.code
                }

                is HandshakeFailure -> {
                    (e.message?.let { butWasRegex.find(it) }?.groupValues?.getOrNull(1)?.toIntOrNull()
                        ?: e.cause?.let { findByteCount(it) })
                }

                else -> e.cause?.let { findByteCount(it) }
            }
        }
    }
}

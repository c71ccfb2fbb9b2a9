/*
 * Web socket event carrying the reason its connection was shut down.
 */
package unnamed

data class OnConnectionClosed(
        val shutdownReason: ShutdownReason
) : WebSocketEvent()

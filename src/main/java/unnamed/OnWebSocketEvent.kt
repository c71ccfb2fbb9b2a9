/*
 * Wraps a WebSocketEvent as a WebSocketMessage with data-class equality.
 */
package unnamed

data class OnWebSocketEvent(val event: WebSocketEvent) : WebSocketMessage()

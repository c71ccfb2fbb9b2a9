/*
 * Carries a lifecycle state as a WebSocketMessage, compared by value.
 */
package unnamed

data class OnLifecycleStateChange(val state: LifecycleState) : WebSocketMessage()

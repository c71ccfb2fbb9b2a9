/*
 * Resends a pending request while authorized, and also connected if it requires a connection,
 * waiting at most 7.5 seconds between tries until the completion finishes. After 15 seconds it
 * removes the request and fails it with network_error if it was still pending.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun WebSocketRequestManager.reconnectWatchdog(deferred: DeferredCompletion, request: PendingRequest) {
    val deadline = System.currentTimeMillis() + 15_000L
    while (deferred.isActive) {
        val remaining = deadline - System.currentTimeMillis()
        if (remaining <= 0) {
            val removed = removePending(request.id)
            if (removed != null) {
                deferred.complete(AuthException(ApiError("network_error", null)))
            }
            return
        }
        if (authorized && (!request.requiresConnection || connected)) {
            sendRequest(request)
        }
        delay(minOf(7_500L, remaining))
    }
}

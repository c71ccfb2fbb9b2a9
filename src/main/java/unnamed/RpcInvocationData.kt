/*
 * Bundles a call's request id, caller, payload and timeout. On construction it passes the id, the
 * caller's identity value and the payload to h.g.
 */
package unnamed

import kotlin.time.Duration

data class RpcInvocationData(
        val requestId: String,
        val callerIdentity: Identity,
        val payload: String,
        val responseTimeout: Duration
) {
    init {
        com.appsflyer.internal.h.g(requestId, callerIdentity.value, payload)
    }
}

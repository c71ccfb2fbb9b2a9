package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Pairs a request with its result type token and its pending completion.
 */
data class PendingRequestEntry(val request: ApiRequest, val typeToken: TypeToken<*>, val deferred: DeferredCompletion)

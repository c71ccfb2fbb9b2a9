/*
 * Pairs a pending request with its TypeToken and the CompletableDeferred to complete.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CompletableDeferred

data class PendingRequestEntry(val request: Pending, val typeToken: TypeToken<*>, val deferred: CompletableDeferred<Any?>)

/*
 * Continuation with an empty context that records how a suspended call finished. resumeWith clears
 * parentContinuation and stores the whole Result wrapper, not the unwrapped value, in result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SuspendResultHolder : JsonParsedValue(), Continuation<Any?> {
    var pending: ReadJsonElementCoroutine? = null
    var unitResult: Unit? = null
    var parentContinuation: Continuation<*>? = null
    var result: Any? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        parentContinuation = null
        this.result = result
    }
}

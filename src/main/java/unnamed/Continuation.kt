package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Resumes a suspended computation.
 */
interface Continuation<T> {
    /**
     * Context the computation runs in.
     */
    val context: CoroutineContext

    /**
     * Continues the computation with [result].
     */
    fun resumeWith(result: Any?)
}

/*
 * Loads a store result through its owner, turns any non-cancellation failure into a StoreFailure
 * with a handler-supplied code, and pairs the result with true.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class ResultPairCoroutine(val owner: StoreData) {

    suspend fun run(): Pair<StoreResult, Boolean> {
        val result = try {
            owner.load(true) as StoreResult
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of reporting a
            // failure.
            if (error is CancellationException) throw error
            val errorCode = owner.errorHandler().handle() as Int
            StoreFailure(errorCode, error)
        }
        val resultFlag = true
        return Pair(result, resultFlag)
    }
}

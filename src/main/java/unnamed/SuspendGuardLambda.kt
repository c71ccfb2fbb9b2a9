/*
 * Runs a suspend block in a scope, or returns null without running it while the guard is disabled.
 * A non-zero kind makes the block run on an LK_RTC_THREAD, moving there through
 * RtcThreadUtils.dispatcher with async and await.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SuspendGuardLambda(
    private val kind: Int,
    private val guard: CancellationSignal,
    private val block: suspend CoroutineScope.() -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        if (guard.isDisabled()) {
            return null
        }

        if (kind != 0) {
            val threadName = Thread.currentThread().name
            // outside an RTC thread the block is moved to the RTC dispatcher
            return if (threadName.contains("LK_RTC_THREAD", ignoreCase = false)) {
                block(scope)
            } else scope.async(RtcThreadUtils.dispatcher) { SuspendGuardLambda(0, guard, block).invoke(this) }.await()
        }
        return block(scope)
    }
}

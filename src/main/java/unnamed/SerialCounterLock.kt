/*
 * Implements CounterApi with a count read and incremented atomically on the AtomicInteger in
 * counter.target, and a mutex around blocks: withLock waits for the lock and releases it even when
 * the block throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class SerialCounterLock(name: String) : CounterApi {
    val mutex = ProviderHolder3()
    val counter = Dispatcher3(5)

    override val scope: FlowSource = LambdaFlowSource(5, CounterFlowBlock(2, null))

    /**
     * The cast throws if counter.target isn't an AtomicInteger.
     */
    override suspend fun currentCount(): Int = (counter.target as AtomicInteger).get()

    override suspend fun incrementCount(): Int = (counter.target as AtomicInteger).incrementAndGet()

    override suspend fun withLock(block: suspend () -> Any?): Any? {
        mutex.lock()
        try {
            return block()
        } finally {
            mutex.unlock(null)
        }
    }

    // Runs the block whether or not the lock could be taken; unlocks only if it was taken.
    override suspend fun tryWithLock(block: suspend (Boolean) -> Any?): Any? {
        val locked = mutex.tryLock()

        try {
            return block(locked)
        } finally {
            if (locked) {
                mutex.unlock(null)
            }
        }
    }
}

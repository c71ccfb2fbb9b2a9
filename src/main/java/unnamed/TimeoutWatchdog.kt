/*
 * Runs timeouts through one shared watchdog: enqueue stamps a deadline, adds the timeout to a
 * shared array whose slot 1 holds the earliest entry, and signals when the new one lands there;
 * takeNext waits for that deadline, then removes and returns the entry.
 */
package unnamed

import java.util.concurrent.TimeUnit

object TimeoutWatchdog {
    @JvmStatic
    fun enqueue(watchdog: TimeoutWatchdog, timeout: uk) {
        // Only the first call creates the sentinel and starts the daemon worker; later calls find
        // it set.
        if (uk.idleSentinel == null) {
            uk.idleSentinel = uk()
            rk("Okio Watchdog").apply {
                isDaemon = true
                start()
            }
        }

        timeout.setTimeoutAt()
        val queue = uk.queue
        val size = queue.a + 1
        queue.a = size
        val heap = queue.b
        // grow the heap array when it is full
        if (size == heap.size) {
            // An array of length 8 whose count reaches 8 is replaced by one of length 16 before
            // insertion.
            val grown = arrayOfNulls<uk>(size * 2)
            bk.f(0, 0, 14, heap, grown)
            queue.b = grown
        }
        queue.a(timeout, size)
        // a new earliest timeout wakes the watchdog
        if (timeout.index == 1) {
            uk.condition.signal()
        }
    }

    @JvmStatic
    @Throws(InterruptedException::class)
    fun takeNext(): uk? {
        val next = uk.queue.b[1]
        if (next == null) {
            val t = System.nanoTime()
            uk.condition.await(uk.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            // still idle after the full wait: hand back the sentinel
            if (uk.queue.b[1] == null && System.nanoTime() - t >= uk.IDLE_TIMEOUT_NANOS) {
                return uk.idleSentinel
            }
            return null
        }

        val waitNanos = next.remainingNanos(System.nanoTime())
        // Both wait branches return null rather than an entry, so the caller must call again and
        // recheck slot 1.
        if (waitNanos > 0L) {
            uk.condition.await(waitNanos, TimeUnit.NANOSECONDS)
            return null
        }

        uk.queue.b(next)
        next.state = 2
        return next
    }
}

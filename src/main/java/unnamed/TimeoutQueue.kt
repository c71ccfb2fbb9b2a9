/*
 * Keeps pending timeouts in a binary min-heap ordered by timeoutAt. Each Timeout2 stores its own
 * slot index, so it can be removed in place. Removal moves the last element into the freed slot
 * and sifts it down or up; siftUp also places new entries. Times are compared by their difference
 * against zero, which keeps the order correct across Long overflow while values stay within half
 * the range.
 */
package unnamed

class TimeoutQueue {
    // 1-based binary heap ordered by timeout
    lateinit var queue: Array<Timeout2?>

    @JvmField
    var size: Int = 0

    fun remove(timeout: Timeout2) {
        val currentIndex = timeout.index
        // An index of -1 marks a timeout that is not in the queue.
        require(currentIndex != -1)

        var i = currentIndex
        val tail: Timeout2 = this.queue[this.size]!!
        timeout.index = -1
        this.queue[this.size] = null
        this.size--
        if (timeout === tail) {
            return
        }

        val value = timeout.timeoutAt
        when {
            tail.timeoutAt - value == 0L -> {
                this.queue[i] = tail
                tail.index = i
            }
            // A later tail sifts down. For example, with the heap 10, 20, 30, 40, removing 10
            // moves 40 into slot 1; then 20 rises to slot 1 and 40 settles in slot 2.
            tail.timeoutAt - value > 0L -> {
                while (true) {
                    var smallest: Timeout2?
                    val minT: Int
                    val parent: Int

                    // i shl 1 is the left child index, and on a tie the right child is taken.
                    parent = i shl 1
                    minT = parent
                    val maxT = parent + 1
                    if (maxT <= this.size) {
                        smallest = this.queue[minT]
                        val maxVal = this.queue[maxT]

                        val v1 = smallest!!.timeoutAt

                        if (maxVal!!.timeoutAt - v1 <= 0L) {
                            smallest = maxVal
                        }
                    } else if (minT <= this.size) {
                        smallest = this.queue[minT]
                    } else {
                        break
                    }

                    val v2 = smallest!!.timeoutAt

                    if (tail.timeoutAt - v2 <= 0L) {
                        break
                    }

                    val nextIndex = smallest.index
                    smallest.index = i
                    this.queue[i] = smallest
                    i = nextIndex
                }

                this.queue[i] = tail
                tail.index = i
            }
            else -> {
                siftUp(tail, i)
            }
        }

    }
    fun siftUp(timeout: Timeout2, index: Int) {
        var i = index
        while (true) {
            val parent = i shr 1
            // Slot 1 is the root, so parent index 0 ends the climb. Equal times stay below their
            // parent.
            if (parent == 0) break

            val parentTimeout = queue[parent]!!
            val parentTimeoutAt = parentTimeout.timeoutAt

            val wouldAdd = timeout.timeoutAt - parentTimeoutAt < 0L
            if (!wouldAdd) break
            parentTimeout.index = i
            queue[i] = parentTimeout
            i = parent

        }
        queue[i] = timeout
        timeout.index = i
    }
}

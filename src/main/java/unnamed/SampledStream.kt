/*
 * Wraps a TaskResultHolder and pulls its data into a local DataBuffer on each sample. totalCount
 * tracks elements taken in, and lastCount tracks elements that have since left the buffer. resume
 * checks the local buffer first and asks the source only if it is short. isActive is true only
 * while the buffer is empty and the source is active.
 */
package unnamed

class SampledStream(private val source: TaskResultHolder) : TaskResultHolder {

    private val counter = DataBuffer()
    private var totalCount = 0L
    private var lastCount = 0L

    override fun getFailure(): Throwable? = source.getFailure()

    override fun setFailure(e: Throwable) {
        source.setFailure(e)
    }

    fun sample() {
        advanceWindow()
        val count = counter.transferFrom(source.getContext())
        totalCount += count
    }

    override suspend fun resume(minElements: Int): Boolean {
        sample()
        return if (counter.size >= minElements) true
        else if (source.resume(minElements)) {
            sample()
            true
        }
        else false
    }

    fun advanceWindow() {
        // Adds what left the buffer since the last checkpoint: with totalCount 10 and size 4,
        // lastCount grows by 6.
        lastCount += totalCount - counter.size
        totalCount = counter.size // checkpoint
    }

    override fun getContext(): DataBuffer {
        sample() // pull pending data from the source
        return counter
    }

    override fun isActive(): Boolean = counter.isEmpty() && source.isActive()
}

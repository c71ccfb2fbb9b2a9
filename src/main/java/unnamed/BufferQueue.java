/*
 * Queues sequenced buffers first in, first out, next to a size limit and a currentSize that
 * pollBuffer lowers by each removed buffer's capacity; both methods lock the instance, so the
 * nested pollBuffer calls in removeExpired re-enter the same monitor.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public final class BufferQueue {
	public final Serializable queue;
	public final long maxSize;
	public long currentSize;

	public BufferQueue(long maxSize, long currentSize, TimeUnit timeUnit) {
		this.maxSize = maxSize;
		this.currentSize = currentSize;
		this.queue = timeUnit;
	}

	public BufferQueue(long maxSize) {
		this.maxSize = maxSize;
		this.queue = new LinkedList();
	}

	/**
	 * Returns null on an empty queue and leaves currentSize untouched.
	 */
	public synchronized SequencedBuffer pollBuffer() {
        if (!((LinkedList)((BufferQueue)this).queue).isEmpty()) {
            final SequencedBuffer sequencedBuffer = (SequencedBuffer) ((LinkedList)((BufferQueue)this).queue).removeFirst();
            ((BufferQueue) this).currentSize -= sequencedBuffer.buffer.capacity();
            return sequencedBuffer;
        }
        return null;
    }

    public synchronized void removeExpired(final int n) {
        final ArrayList<SequencedBuffer> list = new ArrayList<SequencedBuffer>();
        // Stops at the first head whose sequence is above n, so later buffers with smaller
        // sequences stay; for sequences 3, 5, 9 and n = 5, only 3 and 5 are removed.
        while (!((LinkedList)((BufferQueue)this).queue).isEmpty() && ((SequencedBuffer)((LinkedList)((BufferQueue)this).queue).getFirst()).sequence <= n) {
            list.add(pollBuffer());
        }
    }
}

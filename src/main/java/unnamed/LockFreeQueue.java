/*
 * A lock-free queue of Runnables built as a chain of QueueSegment objects, starting with one
 * segment of capacity 8. The current segment sits in a volatile field that is read and swapped
 * through Unsafe at an offset cached in the static initializer. When a segment can't complete an
 * operation, the calling thread helps move the field on to current.next() and retries the whole
 * operation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import sun.misc.Unsafe;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    /**
     * Computed once when the class loads. A lookup failure is rethrown unchecked through
     * sneakyThrow, so the class fails to initialize.
     */
    public static final long STATE_OFFSET;
    private volatile Object _cur$volatile = new QueueSegment(8, false);

    static {
        try {
            STATE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(LockFreeQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean addTask(final Runnable runnable) {
        while (true) {
            final Unsafe unsafe = UnsafeHolder.UNSAFE;
            final QueueSegment current = (QueueSegment)unsafe.getObjectVolatile(this, STATE_OFFSET);
            // tryAdd returns 0 when the task was added, 1 when the caller must move on to the next
            // segment, and 2 when the task is refused; addTask then returns false.
            final int result = current.tryAdd(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                final QueueSegment next = current.next();
                // Move to the next segment unless another thread already replaced the current one
                while (!unsafe.compareAndSwapObject(this, STATE_OFFSET, current, next) && unsafe.getObjectVolatile(this, STATE_OFFSET) == current) {}
            }
            else if (result == 2) {
                return false;
            }
        }
    }

    public final void closeQueue() {
        while (true) {
            final Unsafe unsafe = UnsafeHolder.UNSAFE;
            final QueueSegment current = (QueueSegment)unsafe.getObjectVolatile(this, STATE_OFFSET);
            // Loops until a segment accepts the close, moving forward past segments that refuse
            // it.
            if (current.close()) {
                break;
            }
            final QueueSegment next = current.next();
            // The same helping swap as in addTask: it stops once this thread or another has
            // replaced the current segment.
            while (!unsafe.compareAndSwapObject(this, STATE_OFFSET, current, next) && unsafe.getObjectVolatile(this, STATE_OFFSET) == current) {}
        }
    }

    public final int size() {
        final QueueSegment current = (QueueSegment)UnsafeHolder.UNSAFE.getObjectVolatile(this, STATE_OFFSET);
        // Only the current segment's state word is used. Example: with a high field of 5 and a low
        // field of 2 the size is 3. If the high counter has wrapped below the low one, the mask
        // brings the difference back into range, for example 1 minus 0x3FFFFFFF masks to 2.
        final long state = QueueSegment.STATE.get(current);
        // Difference of the two 30-bit counters packed into the state word
        return 1073741823 & (int)((0xFFFFFFFC0000000L & state) >> 30) - (int)(0x3FFFFFFFL & state);
    }

    public final Object removeFirst() {
        Object element;
        while (true) {
            final Unsafe unsafe = UnsafeHolder.UNSAFE;
            final QueueSegment current = (QueueSegment)unsafe.getObjectVolatile(this, STATE_OFFSET);
            element = current.poll();
            // RETRY_NEXT means this segment has nothing more to give. Any other value is returned
            // to the caller unchanged.
            if (element != QueueSegment.RETRY_NEXT) {
                break;
            }
            final QueueSegment next = current.next();
            while (!unsafe.compareAndSwapObject(this, STATE_OFFSET, current, next) && unsafe.getObjectVolatile(this, STATE_OFFSET) == current) {}
        }
        return element;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without being declared. The
     * return type lets callers write throw in expression position.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

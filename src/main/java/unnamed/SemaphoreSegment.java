/*
 * Segment whose slots are SEGMENT_SIZE atomic cells. clearSlot marks one cell CANCELLED, then
 * calls the inherited markRemoved. toString shows the segment id and identity hash.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends SegmentBase {
    /**
     * The cell count matches getSize; both come from SemaphoreSegmentCompanion.SEGMENT_SIZE.
     */
    public final AtomicReferenceArray<Object> cells = new AtomicReferenceArray<>(SemaphoreSegmentCompanion.SEGMENT_SIZE);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override // unnamed.SegmentBase
    public final int getSize() {
        return SemaphoreSegmentCompanion.SEGMENT_SIZE;
    }

    @Override // unnamed.SegmentBase
    public final void clearSlot(int i, CoroutineContext coroutineContext) {
        this.cells.set(i, SemaphoreSegmentCompanion.CANCELLED);
        markRemoved();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}

package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A shared function object, held in INSTANCE, that builds a semaphore segment from an id and the
 * previous segment. It is described to its base class as a two-argument reference to createSegment
 * on SemaphoreSegmentCompanion.
 */
public final class SemaphoreSegmentFactory extends FunctionAdapterBase implements Function2 {
    public static final SemaphoreSegmentFactory INSTANCE;

    static {
        // The arity of 2 matches the two arguments that invoke receives.
        INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreSegmentCompanion.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object prev) {
        // The id arrives boxed as a Number and is unboxed to a long before the segment is built.
        long segmentId = ((Number) id).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        int segmentSize = SemaphoreSegmentCompanion.SEGMENT_SIZE;
        return new SemaphoreSegment(segmentId, previous, 0);
    }
}

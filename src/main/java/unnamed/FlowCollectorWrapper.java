/*
 * Forwards collection to a delegate i92 after wrapping the incoming collector in a
 * FlowCollectorAdapter whose index is chosen by caseIndex. The delegate's COROUTINE_SUSPENDED
 * marker is passed back unchanged so the caller can suspend; any other result is replaced by Unit.
 */
package unnamed;

import kotlin.Unit;

public final class FlowCollectorWrapper implements i92 {

    /**
     * Values 0 to 3 map to adapter indexes 5 to 8; any other value, such as 4 or -1, falls to the
     * default and uses 9.
     */
    public final int caseIndex;
    public final a36 delegate;

    public FlowCollectorWrapper(a36 delegate, int index) {

        super();

        caseIndex = index;
        this.delegate = delegate;
    }

    // each case wraps the collector with a differently indexed adapter
    @Override
    public final Object c(k92 collector, q31 continuation) {

        int what = this.caseIndex;

        i92 collectLater = this.delegate;

        // For example, caseIndex 2 builds FlowCollectorAdapter(collector, 7) and hands it to the
        // delegate with the same continuation.
        switch (what) {
            case 0:
                FlowCollectorAdapter decision = new FlowCollectorAdapter(collector, 5);
                Object future = collectLater.c(decision, continuation);

                return future == x41.COROUTINE_SUSPENDED ? future : Unit.INSTANCE;

            case 1:
                FlowCollectorAdapter decision1 = new FlowCollectorAdapter(collector, 6);
                Object future1 = collectLater.c(decision1, continuation);

                return future1 == x41.COROUTINE_SUSPENDED ? future1 : Unit.INSTANCE;

            case 2:
                FlowCollectorAdapter decision2 = new FlowCollectorAdapter(collector, 7);
                Object future2 = collectLater.c(decision2, continuation);

                return future2 == x41.COROUTINE_SUSPENDED ? future2 : Unit.INSTANCE;

            case 3:
                FlowCollectorAdapter decision3 = new FlowCollectorAdapter(collector, 8);
                Object future3 = collectLater.c(decision3, continuation);

                return future3 == x41.COROUTINE_SUSPENDED ? future3 : Unit.INSTANCE;

            default:
                FlowCollectorAdapter decision4 = new FlowCollectorAdapter(collector, 9);
                Object future4 = collectLater.c(decision4, continuation);

                return future4 == x41.COROUTINE_SUSPENDED ? future4 : Unit.INSTANCE;
        }
    }
}

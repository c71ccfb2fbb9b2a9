/*
 * Continuation for ListFlowCollector.runSteps: o stores the resumed value, sets the top bit of the
 * index, and calls runSteps again with this continuation.
 */
package unnamed;

public final class StepContinuation extends s31 {
    public Object result;
    public int resultIndex;
    public final ListFlowCollector collector;

    public StepContinuation(ListFlowCollector listFlowCollector, q31 continuation) {
        super(continuation);
        this.collector = listFlowCollector;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.resultIndex |= Integer.MIN_VALUE;
        return collector.runSteps(this);
    }
}

/*
 * Continuation that resumes a suspended emit: it stores the result, sets the top bit of label, and
 * calls collector.emit again with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends Continuation2 {

    public final FlowCollectorAdapter collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(FlowCollectorAdapter collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * Continuation frame for a suspending call on its source. Resuming stores the result, sets the top
 * bit of label, and re-enters process with this same frame.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public SuspendedValue L$0;
    public int label;
    public Object result;
    public final SuspendingSource this$0;

    public SuspendStateMachine(SuspendingSource source, SuspendContinuation completion) {
        super(completion);
        this.this$0 = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return this.this$0.process(null, this);
    }
}

/*
 * Suspension state for a CloseConfirmationResult suspend function. invokeSuspend records the
 * resumed value, sets the sign bit of label and re-enters through access$invokeSuspend with null
 * and 0.
 */
package unnamed;

public final class StateContinuation extends ContinuationBase {
    public PendingState L$0;
    public int I$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CloseConfirmationResult.access$invokeSuspend(null, 0, this);
    }

    public StateContinuation(CoroutineContinuation continuation) {
        super(continuation);
    }
}

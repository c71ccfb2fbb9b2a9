/*
 * Continuation for SuspendingTask.runWithContinuation. On resume it stores the value in result,
 * sets the sign bit of suspendBits, and calls runWithContinuation again with null arguments and
 * itself.
 */
package unnamed;

public final class StateMachineContinuation2 extends ContinuationBase {
    public final SuspendingTask outer;
    public int label;
    public Object result;
    public int suspendBits;

    public StateMachineContinuation2(SuspendingTask suspendingTask, ContinuationBase continuationBase) {
        super(continuationBase);
        this.outer = suspendingTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendBits |= Integer.MIN_VALUE;
        return SuspendingTask.runWithContinuation(this.outer, null, null, this);
    }
}

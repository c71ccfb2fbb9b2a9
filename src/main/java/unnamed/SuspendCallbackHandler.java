/*
 * Continuation that resumes SuspendingTask.run: it stores the incoming result and re-enters run
 * with itself as the continuation.
 */
package unnamed;

public final class SuspendCallbackHandler extends ContinuationBase {
    public final SuspendingTask owner;
    public Object result;
    public int labelState;
    public SuspendingTask callback;

    public SuspendCallbackHandler(SuspendingTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelState and leaves the lower bits as they are before run is
        // entered again.
        this.labelState |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}

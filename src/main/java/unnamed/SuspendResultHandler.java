/*
 * Continuation that resumes Mutex.execute: it stores the incoming result and calls execute again
 * with null, false and itself.
 */
package unnamed;

public final class SuspendResultHandler extends ContinuationBase {
    public final Mutex owner;
    public Object result;
    public int labelState;
    public Counter callback;

    public SuspendResultHandler(Mutex owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelState and leaves the lower bits as they are before execute is
        // entered again.
        this.labelState |= Integer.MIN_VALUE;
        return owner.execute(null, false, this);
    }
}

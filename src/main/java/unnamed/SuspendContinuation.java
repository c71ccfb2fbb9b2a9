/*
 * Resumes SuspendingTask.execute as a coroutine continuation, keeping the resumed input plus state
 * and result slots that execute uses between suspensions.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object input;
    public Object result;
    public int state;
    public final SuspendingTask owner;

    public SuspendContinuation(SuspendingTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        // Setting the sign bit of state before re-entering execute marks this as a resumption, and
        // the lower bits keep the step number.
        state |= Integer.MIN_VALUE;
        return owner.execute(null, 0, this);
    }
}

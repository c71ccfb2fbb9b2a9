/*
 * Resumes a suspended call on SuspendFunctionOwner. invokeSuspend stores the resumed value, sets
 * label's sign bit and re-enters owner.execute with this continuation. A COROUTINE_SUSPENDED
 * return passes through unchanged, and any other value is wrapped in ResultWrapper.
 */
package unnamed;

public final class ChainedContinuation extends ContinuationBase {

    public int label;
    public final SuspendFunctionOwner owner;
    public Object result;

    public ChainedContinuation(final SuspendFunctionOwner owner, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // OR-ing in the sign bit keeps label's lower bits intact.
        this.label |= Integer.MIN_VALUE;
        final Object value = this.owner.execute(null, null, this);
        Object coroutine_SUSPENDED = SuspendState.COROUTINE_SUSPENDED;
        if (value == coroutine_SUSPENDED) {
            coroutine_SUSPENDED = value;
        } else {
            coroutine_SUSPENDED = new ResultWrapper(value);
        }
        return coroutine_SUSPENDED;
    }
}

/*
 * Continuation for a suspend call on SuspendFunctionOwner. On resume it stores the result, sets
 * the high bit of label, and re-enters callSuspend with itself as the continuation and every other
 * argument null.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {

    public final SuspendFunctionOwner host;
    public int label;
    public Object result;

    public SuspendCallContinuation(SuspendFunctionOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.host = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        Object c = this.host.callSuspend(null, null, null, null, this);
        // The value is returned unchanged when it equals x41.COROUTINE_SUSPENDED; any other value
        // is wrapped in fh5.
        return c == x41.COROUTINE_SUSPENDED ? c : new fh5(c);
    }

}

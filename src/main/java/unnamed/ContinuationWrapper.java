/*
 * Continuation for a SuspendActionWrapper's collect. On resume it stores the result, sets label's
 * top bit and re-enters collect with null and itself.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendActionWrapper owner;

    public ContinuationWrapper(SuspendActionWrapper owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}

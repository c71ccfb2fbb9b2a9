/*
 * Continuation for ClientScope.execute. On resume it stores the input, sets label's top bit and
 * calls execute again with null and itself.
 */
package unnamed;

public final class SuspendingCall extends ContinuationBase {
    public RequestBuilder sourceResult;
    public Object input;
    public int label;
    public final ClientScope owner;

    public SuspendingCall(ClientScope owner2, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

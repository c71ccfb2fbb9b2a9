/*
 * Continuation for RequestData.execute. On resume it stores the result, sets label's top bit and
 * calls execute again with null and itself.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase {
    public Object result;
    public int label;
    public final RequestData owner;

    public ContinuationWrapper2(RequestData owner2, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

/*
 * Continuation frame that records the resumed result and re-enters holder.awaitResponse, passing
 * itself as the continuation.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final unnamed.MultiHolder holder;

    public ResultContinuation(unnamed.MultiHolder holder, ContinuationBase completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label flags this frame before awaitResponse receives it back.
        this.label |= Integer.MIN_VALUE;
        return this.holder.awaitResponse(this);
    }
}

/*
 * Continuation that stores the resumed result, sets the sign bit of label, and re-enters block
 * with itself as the continuation argument.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {
    public final SuspendBlock block;
    public Object result;
    public int label;

    public SuspendContinuation3(SuspendBlock block, ContinuationHandle completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.block.invoke(null, this);
    }
}

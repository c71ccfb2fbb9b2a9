/*
 * When resumed, keeps the result, sets the top bit of label and calls FileProviderHelper.execute
 * with null and this continuation.
 */
package unnamed;

public final class SuspendStateMachine2 extends ContinuationBase {
    public TaskResultHolder owner;
    public SampleCounter job;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FileProviderHelper.execute(null, this);
    }

    public SuspendStateMachine2(Continuation continuation) {
        super(continuation);
    }
}

/*
 * Continuation frame for CoroutineViewUtils.first: on resume it stores the result and calls first
 * again with itself as the continuation.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationBase {
    public DataHolder source;
    public FirstOrNullCollector collector;
    public Object result;
    public int stateFlags;

    public CoroutineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags this frame as resumed for that second call.
        this.stateFlags |= Integer.MIN_VALUE;
        return CoroutineViewUtils.first(null, this);
    }
}

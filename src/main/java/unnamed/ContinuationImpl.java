/*
 * Resumes a suspended emit call on the owner. It stores the value it was resumed with, flags the
 * label and calls emit again, passing itself as the continuation.
 */
package unnamed;

public final class ContinuationImpl extends ContinuationBase {
    public Object result;
    public int label;
    public final IndexedValueEmitter owner;

    public ContinuationImpl(IndexedValueEmitter indexedValueEmitter, Continuation completion) {
        super(completion);
        this.owner = indexedValueEmitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        Object obj = this.owner.emit(null, this);
        return obj;
    }
}

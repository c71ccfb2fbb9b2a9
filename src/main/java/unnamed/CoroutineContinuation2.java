/*
 * Holds the suspended state of a StoreData.readValue call. Resuming stores the delivered value in
 * result, marks labelState, and calls readValue again with this object.
 */
package unnamed;

public final class CoroutineContinuation2 extends Continuation2 {
    public StoreData parent;
    public ResultSlot resultSource;
    public boolean started;
    public Object result;

    public final StoreData outer;
    public int labelState;

    public CoroutineContinuation2(StoreData outer, q31 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        this.result = obj;
        // ORing in the sign bit sets the top bit and keeps the low bits of labelState unchanged.
        this.labelState |= Integer.MIN_VALUE;
        result = StoreData.readValue(this.outer, false, this);
        return result;
    }
}

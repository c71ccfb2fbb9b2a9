/*
 * Continuation for a suspending uc1 call. o stores the resumed result and sets the sign bit of
 * label, marking a resumption. It then re-enters uc1.d with this frame; the spilled fields carry
 * locals across suspension.
 */
package unnamed;

public final class SuspendContinuation2 extends s31 {
    public uc1 spilledOwner;
    public uf4 spilledValue;
    public Object result;
    public int label;
    public final uc1 this$0;

    public SuspendContinuation2(final uc1 this$0, final s31 continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object o(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return uc1.d(this.this$0, this);
    }
}

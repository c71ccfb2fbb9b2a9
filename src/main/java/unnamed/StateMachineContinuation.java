/*
 * Continuation frame that keeps a suspended call's locals and its state label; o() stores the
 * resumed result and re-enters owner.c with this frame.
 */
package unnamed;

public final class StateMachineContinuation extends s31 {
    public k92 client;

    public e36 element;

    public x33 job;

    public Object pendingValue;

    public Object currentValue;

    public Object result;

    public int label;

    public final d36 owner;

    public StateMachineContinuation(d36 owner, q31 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Sets only the top bit, leaving the state number in the low bits intact.
        this.label |= Integer.MIN_VALUE;
        this.owner.c(null, this);
        return x41.COROUTINE_SUSPENDED;
    }
}

/*
 * Holds resumable state for a suspended call that owner.execute drives: a spilled value, the last
 * result and a step label.
 */
package unnamed;

public final class CoroutineSuspendImpl extends ContinuationBase {
    public Object spilled;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public CoroutineSuspendImpl(SuspendOwner owner, Continuation resumeWith) {
        super(resumeWith);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves the step number in the low bits untouched,
        // then re-enters owner.execute with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}

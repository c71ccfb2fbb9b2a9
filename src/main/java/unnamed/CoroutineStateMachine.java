/*
 * Resumes a suspended collect call: invokeSuspend stores the resumed value, sets the sign bit of
 * label while keeping its lower bits, and calls the owner's collect again with itself as the
 * continuation.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationBase
{
    public final FlowCollectorAdapter owner;
    public Object result;
    public int label;

    public CoroutineStateMachine(FlowCollectorAdapter owner, Continuation continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}

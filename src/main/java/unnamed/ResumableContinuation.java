/*
 * Continuation for a suspending routine in SuspendMutex. Its fields keep values across a
 * suspension, and o stores the resumed result, then calls mutex.run again with this same object.
 */
package unnamed;

public final class ResumableContinuation extends s31 {
    public SuspendMutex lastMutex;
    public int spilledValue;
    public Object result;
    public int resultIndex;
    public final SuspendMutex mutex;

    public ResumableContinuation(SuspendMutex mutex, s31 completion) {
        super(completion);
        this.mutex = mutex;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Sets the top bit of the index and keeps the lower bits, so run gets the stored state
        // plus a resume marker.
        this.resultIndex |= Integer.MIN_VALUE;
        return mutex.run(this);
    }
}

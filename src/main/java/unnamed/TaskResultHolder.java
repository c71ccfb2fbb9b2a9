/*
 * Exposes a task's failure, active state, resumption and context under a shared key.
 */
package unnamed;

public interface TaskResultHolder {
    ResultKey key = ResultKey.INSTANCE;

    Throwable getFailure();

    boolean isActive();

    void setFailure(Throwable th);

    Object resume(int i, ContinuationRef obj);

    SampleCounter getContext();
}

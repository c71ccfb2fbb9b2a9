/*
 * Exception handler for a TaskJob whose shouldRetry returns false for every throwable.
 */
package unnamed;

public final class NeverRetryPolicy extends BaseExceptionHandler {
    public NeverRetryPolicy(TaskJob taskJob) {
        super(taskJob);
    }

    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }
}

/*
 * A JobControl whose await goes through the inherited awaitInternal, and which completes with an
 * error by wrapping the throwable in CompletedExceptionally.
 */
package unnamed;

public final class DeferredCompletion extends JobControl implements DataSourceQuery {
    @Override
    public final Object await(SuspendLambda2 continuation) {
        return awaitInternal(continuation);
    }

    public final boolean completeWithException(Throwable th) {
        return completeWith(new CompletedExceptionally(th, false));
    }

    public DeferredCompletion(boolean active) {
        super(active);
    }
}

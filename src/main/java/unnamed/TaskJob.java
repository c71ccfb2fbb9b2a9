/*
 * Contract for a job handle kept in a coroutine context. It covers lifecycle queries, start,
 * cancellation, suspending join, completion and cancel handlers that return a ResourceReleaser,
 * and attaching child jobs.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface TaskJob extends CoroutineContext.Element {
    ResourceReleaser invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler);

    CancellationException getCancellationException();

    ResourceReleaser invokeOnCancel(Function1 handler);

    boolean isActive();

    Object joinSuspend(ContinuationBase continuation);

    boolean isCancelled();

    void cancelInternal(CancellationException cause);

    boolean start();

    ChildHandle attachChild(JobControl child);
}

/*
 * Hands a completed task off to an executor: onComplete queues a runnable carrying the owner, the
 * listener and the task, and if the executor cannot take it, the owner is failed instead.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements TaskContinuation
{
    public final MultiDelegate owner;
    public final TaskContinuation listener;
    public final Executor executor;

    public ExecutorDispatcher(MultiDelegate owner, TaskContinuation listener, Executor executor)
    {
        this.owner = owner;
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(DeferredTask task)
    {
        final MultiDelegate owner = this.owner;
        final Executor executor = this.executor;
        final TaskContinuation listener = this.listener;
        try
        {
            executor.execute(new ContinuationRunnable(owner, listener, task, 4, false));
        }
        catch(Exception exception)
        {
            // Any exception from execute, such as a rejected submission, is wrapped and set on the
            // owner so the failure still reaches it.
            owner.setException(new UndeliveredElementException(exception));
        }
    }
}

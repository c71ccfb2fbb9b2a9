/*
 * Runnable posted to an Android Handler that runs a Producer and can be cancelled through
 * Subscription2.
 */
package unnamed;

import android.os.Handler;

public final class HandlerScheduledTask implements Runnable, Subscription2 {
    /**
     * Volatile, so a dispose called on another thread is visible to isDisposed.
     */
    public volatile boolean disposed;
    public final Producer task;
    public final Handler handler;

    public HandlerScheduledTask(Producer task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        // Removes only pending posts of this runnable and does not stop a run already in progress.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            task.call();
        } catch (Throwable ex) {
            // A MissingErrorHandlerException gets a message that asks for onError handling, and
            // any other error is labelled fatal.
            IllegalStateException wrapped = ex instanceof MissingErrorHandlerException
                    ? new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", ex)
                    : new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", ex);
            PluginHooks.INSTANCE.getSchedulersHook().getClass();
            Thread thread = Thread.currentThread();
            // Hands the wrapped error to the current thread's uncaught-exception handler instead
            // of throwing it out of run.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, wrapped);
        }
    }
}

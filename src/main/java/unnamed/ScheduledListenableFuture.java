/*
 * Pairs a TaskFuture, which holds the result, with the ScheduledFuture for its scheduled run.
 * Results, completion checks and listeners go to the TaskFuture. Delay and ordering questions go
 * to the scheduled future. Cancelling asks the TaskFuture first and cancels the schedule only if
 * that succeeds. A task that has already finished therefore leaves its schedule alone.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends LogWriter2 implements ScheduledFuture, ListenerFuture, Future {
    public final TaskFuture delegate;
    public final ScheduledFuture scheduledFuture;

    public ScheduledListenableFuture(TaskFuture taskFuture, ScheduledFuture scheduledFuture) {
        super(15);
        this.delegate = taskFuture;
        this.scheduledFuture = scheduledFuture;
    }

    @Override // unnamed.ListenerFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.ScheduledFuture, java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduledFuture.getDelay(timeUnit);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterrupt) {
        boolean cancelled = this.delegate.cancel(mayInterrupt);
        if (cancelled) {
            // Cancels the pending scheduled run only when the result future accepted cancellation.
            this.scheduledFuture.cancel(mayInterrupt);
        }
        return cancelled;
    }

    @Override // java.util.concurrent.ScheduledFuture, java.lang.Comparable
    public final int compareTo(Object obj) {
        // Orders by scheduled delay; an argument that is not a Delayed throws a
        // ClassCastException.
        return this.scheduledFuture.compareTo((Delayed) obj);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Reports cancellation by checking whether the TaskFuture's state is a ResultState object.
        return this.delegate.state instanceof ResultState;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, timeUnit);
    }
}

/*
 * Runnable that runs an r3 action on a worker thread and ties its cleanup to an ly0 container. The
 * object is also an AtomicReference that records the thread running it. run() always ends by
 * calling b(), which calls the container's b() unless its e flag is already set, so finishing,
 * failing and explicit disposal share one cleanup path. Futures passed to addFuture are added to
 * the same container.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledRunnable extends AtomicReference implements Runnable, y56 {
    public final ly0 composite;
    public final r3 action;

    public ScheduledRunnable(r3 action) {
        this.action = action;
        this.composite = new ly0(1);
    }

    public ScheduledRunnable(r3 action, ly0 parent) {
        this.action = action;
        cn5 remover = new cn5(this, parent, 1);
        this.composite = new ly0(remover);
    }

    public ScheduledRunnable(r3 action, ly0 parent, boolean marker) {
        this.action = action;
        cn5 remover = new cn5(this, parent, 0);
        this.composite = new ly0(remover);
    }

    @Override
    public final boolean a() {
        return this.composite.e;
    }

    @Override
    public final void b() {
        // The e check means a second call skips the container's b() once a() already reports true.
        if (!this.composite.e) {
            this.composite.b();
        }
    }

    public final void addFuture(Future future) {
        bn5 futureSubscription = new bn5(this, future);
        this.composite.c(futureSubscription);
    }

    @Override
    public final void run() {
        try {
            // Stores the running thread in this reference before the action starts.
            lazySet(Thread.currentThread());
            this.action.call();
        } catch (qo4 onErrorMissing) {
            IllegalStateException illegalStateEx = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", onErrorMissing);
            f67.v(illegalStateEx);
            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, illegalStateEx);
        } catch (Throwable e) {
            IllegalStateException fatalEx = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
            f67.v(fatalEx);
            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, fatalEx);
        } finally {
            // Runs even if the uncaught-exception handler returns normally, so cleanup follows
            // every run.
            b();
        }
    }
}

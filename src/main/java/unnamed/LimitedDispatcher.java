/*
 * Caps how many tasks run at once on a wrapped dispatcher: every dispatched Runnable goes into
 * taskQueue, and a new TaskRunner is handed to the wrapped dispatcher only when a worker slot can
 * be taken below parallelism. runningWorkers counts the slots; it changes atomically, but the
 * check against the limit happens under lock. A slot is given back when takeNextTask finds the
 * queue empty or when the hand-off throws. Delay requests go to the wrapped dispatcher's own
 * scheduler or to a default one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public final class LimitedDispatcher extends ContextElement implements DelayScheduler {
    public static final AtomicIntegerFieldUpdater runningWorkersUpdater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");
    private volatile int runningWorkers$volatile;
    public final DelayScheduler delegateDispatcher;
    public final ContextElement dispatcher;
    public final int parallelism;
    public final LockFreeQueue taskQueue = new LockFreeQueue();
    public final Object lock = new Object();

    public LimitedDispatcher(ContextElement dispatcher, int parallelism) {
        // Reuses the wrapped dispatcher for delays when it implements DelayScheduler, otherwise
        // falls back to DefaultDelayScheduler.INSTANCE.
        DelayScheduler delay;
        if (dispatcher instanceof DelayScheduler) {
            delay = (DelayScheduler) dispatcher;
        } else {
            delay = null;
        }
        this.delegateDispatcher = delay == null ? DefaultDelayScheduler.INSTANCE : delay;
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    public final Runnable takeNextTask() {
        while (true) {
            Runnable task = (Runnable)this.taskQueue.removeFirst();
            if (task != null) {
                return task;
            }
            // Gives up the slot and rechecks the queue under lock: a task added by a thread that
            // saw every slot taken would otherwise sit unrun, so the slot is taken back and the
            // loop retries.
            synchronized (this.lock) {
                this.runningWorkersUpdater.decrementAndGet(this);
                if (((LockFreeQueue)this.taskQueue).size() == 0) {
                    return null;
                }
                this.runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            if (this.runningWorkersUpdater.get(this) >= this.parallelism) {
                return false;
            }
            this.runningWorkersUpdater.incrementAndGet(this);
            return true;
        }
    }

    @Override
    public final ResourceReleaser scheduleTimeout(long timeMillis, TimeoutTask block, CoroutineContext context) {
        return this.delegateDispatcher.scheduleTimeout(timeMillis, block, context);
    }

    @Override
    public final void resumeAfterDelay(long timeMillis, DelayContinuation continuation) {
        this.delegateDispatcher.resumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final void dispatchSafely(CoroutineContext context, Runnable command) {
        this.taskQueue.addTask(command);
        // The unlocked read is a quick exit; tryAcquireWorker repeats the check under lock, since
        // another thread may take the last slot in between.
        if (this.runningWorkersUpdater.get(this) >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        Runnable runnableTakeNextTask = takeNextTask();
        if (runnableTakeNextTask == null) {
            return;
        }
        try {
            DispatcherUtils.safeDispatch(this.dispatcher, this, new TaskRunner(this, runnableTakeNextTask, 5, false));
        } catch (Throwable th) {
            // Frees the slot taken above when the hand-off fails, so the count does not stay
            // raised.
            this.runningWorkersUpdater.decrementAndGet(this);
            throw th;
        }
    }

    @Override
    public final String toString() {
        String elementHookValue = this.dispatcher.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(elementHookValue);
        sb.append(".limitedParallelism(");
        // With parallelism 4 this yields the wrapped dispatcher's text followed by
        // .limitedParallelism(4).
        return StringUtils.appendValueAndChar(sb, this.parallelism, ')');
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable command) {
        this.taskQueue.addTask(command);
        if (this.runningWorkersUpdater.get(this) < this.parallelism && tryAcquireWorker()) {
            Runnable runnableTakeNextTask = takeNextTask();
            if (runnableTakeNextTask == null) {
                return;
            }
            try {
                this.dispatcher.dispatch(this, new TaskRunner(this, runnableTakeNextTask, 5, false));
            } catch (Throwable th) {
                this.runningWorkersUpdater.decrementAndGet(this);
                throw th;
            }
        }
    }
}

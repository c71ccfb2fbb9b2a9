/*
 * A one-shot completion cell. A task starts incomplete and moves once to a result, a cancellation
 * or an error; after that, trySetResult and trySetCancelled return false. Every state change
 * happens under lock. It wakes threads waiting on lock through notifyAll and then runs the
 * registered continuations in order, still holding the lock. call hands a callable to an executor
 * through a MultiDelegate and returns the task that delegate holds. The static block takes the
 * shared executors from ExecutorHolder2 and builds the preset TRUE_TASK and FALSE_TASK.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DeferredTask {

    public static final DeferredTask TRUE_TASK;

    public static final DeferredTask FALSE_TASK;

    public static final ExecutorService executor;

    public static final ExecutorWrapper mainExecutor;

    /**
     * Guards every state field below and is the monitor that completion notifies.
     */
    public final Object lock = new Object();

    public boolean cancelled;

    /**
     * Set by all three completion paths and the only check against a second completion; cancelled
     * is set only together with it.
     */
    public boolean completed;

    /**
     * Holds a value only after trySetResult; it stays null for cancelled or failed tasks.
     */
    public Object result;

    /**
     * Set only by forError.
     */
    public Exception error;

    /**
     * 在当前任务完成时执行的延续
     */
    public ArrayList continuations = new ArrayList<>();

    static {
        ExecutorHolder2 executorHolder = ExecutorHolder2.INSTANCE;
        executor = executorHolder.executor;
        mainExecutor = executorHolder.localStore;
        ExecutorRegistry executorRegistry = ExecutorProvider.holder.registry;
        new DeferredTask((Boolean) null);
        TRUE_TASK = new DeferredTask(Boolean.TRUE);
        FALSE_TASK = new DeferredTask(Boolean.FALSE);
        new DeferredTask(0);
    }

    /**
     * 创建一个完成状态未满足的Task
     */
    public DeferredTask() {
    }

    /**
     * 创建一个已取消的Task
     */
    public DeferredTask(int ignored) {
        // Completing here also runs and drops the continuation list, so a cancelled task built
        // this way holds a null list.
        trySetCancelled();
    }

    /**
     * 创建一个已经有结果的Task
     */
    public DeferredTask(Boolean result) {
        trySetResult(result);
    }

    /**
     * The returned task may still be incomplete, since the callable runs on the executor's
     * schedule.
     */
    public static DeferredTask call(Callable callable, Executor executor) {
        final MultiDelegate completion = new MultiDelegate(29);
        try {
            executor.execute(new ExecutionRunnable(completion, 7, callable));
        } catch (Exception e) {
            // If execute throws, the wrapped exception goes to completion.setException instead of
            // propagating to the caller.
            completion.setException(new UndeliveredElementException((Throwable) e));
        }
        return (DeferredTask) completion.delegate;
    }

    public final Exception getError() {
        Exception error = null;
        // The read happens under lock so a value written by another thread in forError is seen.
        synchronized (this.lock) {
            error = this.error;
        }
        return error;
    }

    /**
     * 判断任务是否因为异常结束
     */
    public final boolean hasError() {
        // The lock is reentrant, so getError takes it again without blocking.
        synchronized (lock) {
            return getError() != null;
        }
    }

    /**
     * 设置Task执行对应的结果
     */
    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            // The first completion wins. For example, trySetResult(TRUE) after trySetCancelled
            // returns false and leaves the task cancelled with result null.
            if (!completed) {
                completed = true;
                this.result = result;
                // Waiting threads are woken before the continuations run.
                lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }

    /**
     * 将Task设置为取消状态
     */
    public final boolean trySetCancelled() {
        synchronized (lock) {
            if (!this.completed) {
                this.completed = true;
                this.cancelled = true;
                lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh task and completes it with the given error, leaving result null and cancelled
     * false.
     */
    public static DeferredTask forError(Exception error) {
        DeferredTask task = new DeferredTask();
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.error = error;
                task.lock.notifyAll();
                task.runContinuations();
                return task;
            }
        }
        //进入了结束状态的Task你又想赋予新的内容？
        ThrowingDispatcher.throwIllegalState("Cannot set the error on a completed task.");
        return null;
    }

    /**
     * 在任务完成后运行连续任务
     */
    public final void runContinuations() {
        // Continuations run in insertion order on the completing thread. A checked exception from
        // one is wrapped in RuntimeException and stops the rest, and the list is then not cleared.
        synchronized (lock) {
            Iterator iterator = this.continuations.iterator();
            while (iterator.hasNext()) {
                TaskContinuation task = (TaskContinuation) iterator.next();
                try {
                    task.run(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.continuations = null;
        }
    }

}

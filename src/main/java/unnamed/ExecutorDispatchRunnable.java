/*
 * When run, hands its task and callback to the executor in ExecutorHolder, wrapped in a
 * ReportingRunnable whose mode comes from index.
 */
package unnamed;

public final class ExecutorDispatchRunnable implements Runnable {
    public final int index;
    public final ExecutorHolder executor;
    public final Runnable task;
    public final Dispatcher3 callback;

    public ExecutorDispatchRunnable(ExecutorHolder executorHolder, Runnable runnable, Dispatcher3 dispatcher3, int i) {
        this.index = i;
        this.executor = executorHolder;
        this.task = runnable;
        this.callback = dispatcher3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Dispatcher3 dispatcher3 = this.callback;
        Runnable runnable = this.task;
        ExecutorHolder executorHolder = this.executor;
        // index does not pass through unchanged. 0 gives mode 0, 1 gives mode 2, and any other
        // value gives mode 1. For example, index 5 submits a ReportingRunnable with mode 1.
        switch (i) {
            case 0:
                executorHolder.executor.execute(new ReportingRunnable(runnable, dispatcher3, 0));
                return;
            case 1:
                executorHolder.executor.execute(new ReportingRunnable(runnable, dispatcher3, 2));
                return;
            default:
                executorHolder.executor.execute(new ReportingRunnable(runnable, dispatcher3, 1));
                return;
        }
    }
}

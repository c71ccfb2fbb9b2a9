/*
 * Runs a task and reports its outcome to the sh1 held in completer.target, with mode choosing how.
 * Mode 1 reports only failures and swallows them. Any mode other than 0 and 1 reports success with
 * k(null) and failure with l. Only Exception is caught, so an Error from the task passes through
 * unreported.
 */
package unnamed;

public final class ReportingRunnable implements Runnable {
    public final int mode;
    public final Dispatcher3 completer;
    public final Runnable task;

    public ReportingRunnable(Runnable runnable, Dispatcher3 completer, int mode) {
        this.mode = mode;
        this.task = runnable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Dispatcher3 completer = this.completer;
        Runnable task = this.task;
        switch (i) {
            case 0:
                // Report the failure and rethrow it
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((sh1) completer.target).l(e);
                    throw e;
                }
            case 1:
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    ((sh1) completer.target).l(e);
                    // The failure is swallowed after reporting, so the caller of run sees a normal
                    // return.
                    return;
                }
            default:
                x1 future = (sh1) completer.target;
                try {
                    task.run();
                    // Success is signalled only on this path; modes 0 and 1 say nothing when the
                    // task completes.
                    future.k(null);
                    return;
                } catch (Exception e2) {
                    future.l(e2);
                    return;
                }
        }
    }
}

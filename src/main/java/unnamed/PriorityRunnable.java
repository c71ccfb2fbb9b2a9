/*
 * Runs a delegate runnable after lowering the current thread to background priority. The factory
 * constructor sets mode 0, which ignores any failure to change priority. The one-argument
 * constructor sets mode 1, where such a failure propagates and the delegate does not run.
 */
package unnamed;

public final class PriorityRunnable implements Runnable
{
    public final Runnable delegate;
    public final int mode;

    public PriorityRunnable(Runnable delegate) {
        this.mode = 1;
        this.delegate = delegate;
    }

    public PriorityRunnable(NamedThreadFactory namedThreadFactory, Runnable runnable) {
        this.mode = 0;
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Runnable runnable = this.delegate;
        // 10 is the background thread priority
        switch (mode) {
            case 0:
            {
                try {
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable ignored) {
                }
                runnable.run();
                return;
            }
            default:
                android.os.Process.setThreadPriority(10);
                runnable.run();
                return;
        }
    }
}

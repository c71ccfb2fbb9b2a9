/*
 * Runs the subclass's doRun and sends any Exception it throws to the callback when one was given;
 * with no callback the exception is dropped. Throwables that are not Exceptions, such as Errors,
 * still escape run.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public final ResultCallback4 callback;

    public SafeRunnable(ResultCallback4 resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * With this constructor, failures in doRun are silently swallowed.
     */
    public SafeRunnable() {
        this.callback = null;
    }

    public abstract void doRun();

    @Override
    public final void run() {
        try {
            doRun();
        } catch (Exception e) {
            ResultCallback4 resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onError(e);
            }
        }
    }
}

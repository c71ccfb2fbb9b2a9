/*
 * Runnable that reports the result of an operation to a listener when it runs. Two flags are fixed
 * at construction: completed and suppressed. Together they decide whether the listener hears about
 * a completion, hears about a failure, or hears nothing.
 */
package unnamed;

public final class ConditionalRunnable implements Runnable {
    public final Operation operation;
    public final boolean completed;
    public final OperationListener listener;
    public final boolean suppressed;

    public ConditionalRunnable(Operation operation, boolean completed, OperationListener listener, boolean suppressed) {
        this.operation = operation;
        this.completed = completed;
        this.listener = listener;
        this.suppressed = suppressed;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean completed = this.completed;
        OperationListener listener = this.listener;
        Operation operation = this.operation;
        // Completion takes priority, so the suppressed flag is read only when completed is false.
        if (completed) {
            listener.onComplete(operation);
        } else if (this.suppressed) {
            // A suppressed failure calls no listener method. getClass only dereferences the
            // listener, so a null listener still throws NullPointerException here.
            listener.getClass();
        } else {
            listener.onFailure(operation);
        }
    }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * Singly linked node that pairs a Runnable with the Executor meant to run it; EMPTY has both set
 * to null.
 */
public final class ExecutorNode {
    public static final ExecutorNode EMPTY = new ExecutorNode(null, null);

    public ExecutorNode next;

    public final Executor executor;

    public final Runnable runnable;

    public ExecutorNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}

package unnamed;

public abstract class EventLoopBase extends ContextElement {
    public static final int NO_FLAGS = 0;

    public ArrayQueue queue;
    public long taskCount;
    public boolean shutdownRequested;

    public abstract void shutdown();

    public abstract long getNextTaskTime();

    public final void enqueue(QueuedTask task) {
        ArrayQueue head = queue;
        if (head == null) {
            head = new ArrayQueue();
            queue = head;
        }
        head.addLast(task);
    }

    /** Increments the use count; a blocking use weighs 2^32.
     *
     * A non-blocking use allows shutdown once the count drops to zero. */
    public final void incrementUseCount(boolean isBlocking) {
        long delta = isBlocking ? 0x100000000L : 1L;
        taskCount += delta;
        if (!isBlocking) {
            shutdownRequested = true;
        }
    }

    /** Decrements the use count.
     *
     * Shuts down once the count reaches zero after a non-blocking use. */
    public final void decrementUseCount(boolean isBlocking) {
        long delta = isBlocking ? 0x100000000L : 1L;
        taskCount -= delta;
        if (taskCount <= 0 && shutdownRequested) {
            shutdown();
        }
    }

    public final boolean processNextTask() {
        final ArrayQueue head = this.queue;
        if (head == null) {
            return false;
        }

        final QueuedTask task = head.isEmpty() ? null : (QueuedTask) head.removeFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}

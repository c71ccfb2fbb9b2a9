/*
 * ThreadPoolExecutor with a fixed-size resize method and a submit that wraps each QueuedTask in a
 * TaskFuture before executing it.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResizableExecutor extends ThreadPoolExecutor
{
    /**
     * Sets core and maximum to the same value, so the pool holds exactly that many threads.
     */
    public final void setPoolSize(final int size) {
        this.setCorePoolSize(size);
        this.setMaximumPoolSize(size);
    }
    
    @Override
    public final Future submit(final Runnable command) {
        // The Runnable must be a QueuedTask, or the cast throws ClassCastException before anything
        // is queued.
        final TaskFuture future = new TaskFuture((QueuedTask) command);
        this.execute(future);
        return future;
    }
    
    public ResizableExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit, final BlockingQueue workQueue, final ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}

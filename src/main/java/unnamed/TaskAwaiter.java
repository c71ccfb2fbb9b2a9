/*
 * Waits with a bounded timeout for a Play services Task to finish, then turns its final state into
 * a return or an exception. Task continuations run on one shared single-thread executor that is
 * shut down through a JVM shutdown hook.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {
    private static final String SHUTDOWN_HOOK_THREAD_NAME = "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor";

    /**
     * Created once in the static block and shared by every call to awaitTask.
     */
    public static final ExecutorService executor;

    static {
        executor = createSettingsExecutorService();
    }

    private static ExecutorService createSettingsExecutorService() {
        final AtomicLong nextThreadId = new AtomicLong(1);
        final ThreadFactory threadFactory =
                new IndexedThreadFactory(2, nextThreadId);
        // One thread with an unbounded queue, so continuations run one at a time in the order they
        // were submitted. DiscardPolicy drops rejected tasks without an exception.
        final ExecutorService executorService =
                new ThreadPoolExecutor(
                        1,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardPolicy());
        // The wrapper hides the pool's settings, so callers cannot resize or reconfigure it.
        final ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(executorService);
        // The hook hands the executor to a ShutdownRunnable when the JVM shuts down.
        Runtime.getRuntime().addShutdownHook(
                new Thread(new ShutdownRunnable(1, unconfigurableExecutorService), SHUTDOWN_HOOK_THREAD_NAME));
        return unconfigurableExecutorService;
    }

    public static void awaitTask(Task<?> task) throws InterruptedException, TimeoutException {
        final CountDownLatch latch = new CountDownLatch(1);
        // Passes the shared executor and a callback holding the latch to the task.
        task.f(executor, new CallbackWrapper2(3, latch));
        // Equality with the main looper identifies the UI thread; threads without a looper get
        // null from myLooper and take the background branch.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // On main thread, only block for 3 seconds until erroring
            latch.await(3L, TimeUnit.SECONDS);
        } else {
            // On background thread
            latch.await(4L, TimeUnit.SECONDS);
        }

        // The await result is ignored, and the outcome rests only on these checks. A task that
        // finished just after the wait still succeeds, while one still pending ends in
        // TimeoutException.
        if (task.isSuccessful()) {
            // The result is read and then discarded; the caller learns only that the call
            // returned.
            task.getResult();
        } else if (task.i()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.j()) {
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }
    }
}

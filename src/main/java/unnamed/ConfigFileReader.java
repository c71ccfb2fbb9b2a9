/*
 * Loads a ConfigSnapshot from ConfigStorage on the given executor and keeps the load task so later
 * reads can reuse it. readCachedConfig returns the stored result when the last load succeeded.
 * Otherwise it starts or reuses a load through loadTask and blocks on it with await for up to five
 * seconds. loadTask and the cache check synchronize on the instance, while the blocking wait
 * happens outside the lock.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads the config from storage and keeps the pending read task.
 */
public final class ConfigFileReader {
    public static final HashMap instances = new HashMap<>();
    public static final DirectExecutor CALLBACK_EXECUTOR = new DirectExecutor();
    public final Executor executor;
    public final ConfigStorage configCacheClient;
    public Task2 pendingTask;

    public ConfigFileReader(Executor executor, ConfigStorage configCacheClient) {
        this.executor = executor;
        this.configCacheClient = configCacheClient;
        pendingTask = null;
    }

    /** Blocks for up to five seconds until the task is done and returns its result. */
    public static Object await(Task task) throws InterruptedException, ExecutionException, TimeoutException {
        CompletionWaiter waiter = new CompletionWaiter(11);
        DirectExecutor callbackExecutor = ConfigFileReader.CALLBACK_EXECUTOR;
        task.addOnSuccessListener(callbackExecutor, waiter);
        task.addOnFailureListener(callbackExecutor, waiter);
        task.addOnCanceledListener(callbackExecutor, waiter);
        // The wait is bounded, so a load that never completes produces a TimeoutException instead
        // of blocking the caller indefinitely.
        if (!((CountDownLatch) waiter.latch).await(5L, TimeUnit.SECONDS)) {
            throw new TimeoutException("Task await timed out.");
        }
        // An unsuccessful task is rethrown as an ExecutionException wrapping task.getException().
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public final synchronized Task loadTask() {
        Task2 task = this.pendingTask;
        // A new load starts only when none exists or the last one finished unsuccessfully; a load
        // still running is shared, so concurrent callers do not start duplicate reads.
        if (task == null || task.isComplete() && !this.pendingTask.isSuccessful()) {
            Executor executor = this.executor;
            ConfigStorage storage = this.configCacheClient;
            this.pendingTask = TaskRunner.call(new StorageCallable(2, storage), executor);
        }
        return this.pendingTask;
    }

    public final ConfigSnapshot readCachedConfig() {
        synchronized (this) {
            Task2 task = this.pendingTask;
            if (task != null && task.isSuccessful()) {
                return (ConfigSnapshot) this.pendingTask.getResult();
            }
        }
        try {
            return (ConfigSnapshot) await(loadTask());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            // A failure, timeout or interruption yields null, so callers must handle a missing
            // snapshot.
            return null;
        }
    }
}

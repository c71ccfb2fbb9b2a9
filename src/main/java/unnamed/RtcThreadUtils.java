/*
 * Runs work on one shared background thread, exposed both as an ExecutorService and as an
 * RtcDispatcher built on it. runOnRtcThread skips the work when the flag holder is enabled.
 * Otherwise it runs the work inline when the current thread name matches the RTC thread marker,
 * and queues it when it does not. withRtcContext passes the flag holder and a suspending block to
 * CoroutineHelper.runScoped.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class RtcThreadUtils {

    public static final ExecutorService executor;

    public static final RtcDispatcher dispatcher;

    static {
        // A single thread means queued tasks run one at a time, in submission order.
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor(new ThreadFactoryProvider(2));
        executor = executorServiceNewSingleThreadExecutor;
        executorServiceNewSingleThreadExecutor.getClass();
        dispatcher = new RtcDispatcher(executorServiceNewSingleThreadExecutor);
    }

    public static final void runOnRtcThread(BooleanFlagHolder flagHolder, Function0 function0) {
        flagHolder.getClass();
        // When the flag is enabled the work is dropped, not deferred.
        if (flagHolder.isEnabled()) {
            return;
        }
        String name = Thread.currentThread().getName();
        name.getClass();
        // Already on the RTC thread: run inline
        if (kotlin.text.c.m(name, "LK_RTC_THREAD", false)) {
            function0.invoke();
        } else {
            executor.submit(new RtcRunnable(flagHolder, 6, function0));
        }
    }

    public static final Object withRtcContext(BooleanFlagHolder booleanFlagHolder, Function2 function2, ContinuationBase continuation) {
        return CoroutineHelper.runScoped(new SuspendGuardLambda(booleanFlagHolder, function2, null, 1), continuation);
    }
}

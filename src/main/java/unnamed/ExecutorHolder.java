/*
 * A process-wide singleton that picks its thread pool by runtime. On Android it builds a
 * ThreadPoolExecutor sized by ExecutorProvider's core and max constants; elsewhere it uses a
 * cached thread pool. It also holds an ExecutorWrapper given its own fresh ThreadLocal.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {

    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public final ExecutorService executor;
    public final ExecutorWrapper localStore;

    public ExecutorHolder() {
        ExecutorService executorService;

        String runtimeName = System.getProperty("java.runtime.name");
        // Lower-casing with Locale.US keeps the "android" match independent of the device's
        // default locale, for example Turkish dotted and dotless i.
        boolean isAndroid = runtimeName != null && runtimeName.toLowerCase(Locale.US).contains("android");
        if (isAndroid) {
            ExecutorProvider provider = ExecutorProvider.INSTANCE;
            int corePoolSize = ExecutorProvider.CORE_POOL_SIZE;
            int maxPoolSize = ExecutorProvider.MAX_POOL_SIZE;
            // Because the LinkedBlockingQueue is unbounded, tasks wait in the queue once the core
            // threads are busy instead of starting extra threads up to the max. With
            // allowCoreThreadTimeOut, even core threads end after one idle second.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executorService = threadPoolExecutor;
        } else {
            executorService = Executors.newCachedThreadPool();
        }
        this.executor = executorService;
        Executors.newSingleThreadScheduledExecutor();

        ExecutorWrapper localStore = new ExecutorWrapper(0);
        localStore.threadLocal = new ThreadLocal<>();
        this.localStore = localStore;
    }
}

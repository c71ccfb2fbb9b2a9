/*
 * Creates threads named "lottie-<pool>-thread-<n>". The pool number comes from a static counter
 * and is taken once per factory; n counts up from 1 within each factory. Threads go into the
 * security manager's thread group if one is installed, otherwise into the creating thread's group.
 * They are non-daemon threads at maximum priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public static final AtomicInteger poolNumber = new AtomicInteger(1);

    public LottieThreadFactory() {
        SecurityManager manager = System.getSecurityManager();
        group = (manager != null) ? manager.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        // A stack size of 0 means the JVM's default stack size is used.
        final Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // As non-daemon threads, they keep the JVM alive until their tasks finish.
        t.setDaemon(false);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}

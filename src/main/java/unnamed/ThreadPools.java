/*
 * Shared cached pool with no core threads and unbounded growth; idle threads end after 60 seconds.
 */
package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadPools {
  /**
   * SynchronousQueue holds no tasks, so each submit goes to an idle thread or starts a new one.
   */
  public static final ThreadPoolExecutor CACHED_THREAD_POOL =
          new ThreadPoolExecutor(
                  0,
                  Integer.MAX_VALUE,
                  60L,
                  TimeUnit.SECONDS,
                  new SynchronousQueue<>());
}

/*
 * Extends FileProviderHelper with a lock object, a fixed pool of four threads built by
 * ThreadFactoryProvider, and a volatile Handler field.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadingHelper extends FileProviderHelper {
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactoryProvider(0));
    public volatile Handler mainHandler;

}

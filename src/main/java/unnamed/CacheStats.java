/*
 * Collects image-cache counters and hands them out as one immutable snapshot. The constructor
 * starts a dedicated background HandlerThread, queues a delayed message on its looper through a
 * LooperHandler, and builds a StatsHandler on the same looper that holds a reference back to this
 * object. Other code updates the public counter fields directly. snapshot() copies those counters
 * together with the memory cache's current max size and size, and stamps the result with the
 * wall-clock time.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class CacheStats {
    public final CallbackHub cache;
    public long cacheHits;
    public long cacheMisses;
    public long downloadCount;
    public long downloadSize;
    public int evictionCount;

    public final StatsHandler handler;
    public long originalBitmapSize;
    public long totalOriginalBitmapCount;
    public long totalTransformedBitmapCount;
    public int transformedBitmapCount;
    public long transformedBitmapSize;
    public int cancelCount;

    public CacheStats(CallbackHub callbackHub) {
        this.cache = callbackHub;
        // The second argument is the thread priority; 10 is Android's background priority, so
        // stats work does not compete with the UI thread.
        HandlerThread handlerThread = new HandlerThread("Picasso-Stats", 10);
        handlerThread.start();
        // start() must come before getLooper(), because getLooper() waits until the started thread
        // has prepared its looper.
        Looper looper = handlerThread.getLooper();
        StringBuilder builder = Utils.sharedBuilder;
        // Queues a delayed message on the stats thread's looper
        Handler looperHandler = new LooperHandler(looper, 1, false);
        looperHandler.sendMessageDelayed(looperHandler.obtainMessage(), 1000L);
        this.handler = new StatsHandler(4, handlerThread.getLooper(), this);
    }

    public CacheStatsSnapshot snapshot() {
        // Casts memoryCache to MemoryLruCache, so a different cache type throws ClassCastException
        // here; each counter is read once, in argument order.
        return new CacheStatsSnapshot(((MemoryLruCache) this.cache.memoryCache).maxSize(), ((MemoryLruCache) this.cache.memoryCache).size(), this.cacheHits, this.cacheMisses, this.downloadSize, this.originalBitmapSize, this.transformedBitmapSize, this.downloadCount, this.totalOriginalBitmapCount, this.totalTransformedBitmapCount, this.evictionCount, this.transformedBitmapCount, this.cancelCount, System.currentTimeMillis());
    }
}

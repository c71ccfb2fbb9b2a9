/*
 * Lazily captures the data and external storage directories and a StatFs for each, once per
 * instance. ensureInitialized uses double-checked locking: the volatile initialized flag gives a
 * lock-free fast path, and the ReentrantLock makes concurrent first callers run the setup only
 * once. updateStatFs reuses an existing StatFs through restat or creates a new one.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public final class StorageInfoCache {
    public static StorageInfoCache instance;
    public volatile File dataDir;
    public volatile File externalDir;
    /**
     * Uptime at initialization, written only while holding the lock.
     */
    public long lastUpdateTime;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile StatFs dataStat = null;
    public volatile StatFs externalStat = null;
    public volatile boolean initialized = false;

    /**
     * Returns null when the file is null, does not exist, or cannot be queried, even if a StatFs
     * was passed in, so callers that store the result lose the old object in those cases.
     */
    public static StatFs updateStatFs(StatFs statFs, File file) {
        StatFs result = null;
        if (file != null && file.exists()) {
            try {
                if (statFs == null) {
                    String absolutePath = file.getAbsolutePath();
                    result = new StatFs(absolutePath);
                } else {
                    statFs.restat(file.getAbsolutePath());
                    result = statFs;
                }
            } catch (IllegalArgumentException ignored) {
                // path cannot be queried: report no stats
            } catch (Throwable throwable) {
                CoroutineHelper.handleError(throwable);
                throw null;
            }
        }
        return result;
    }

    public final void ensureInitialized() {
        // Fast path that avoids taking the lock once setup is done.
        if (this.initialized) {
            return;
        }
        this.lock.lock();
        try {
            // Checked again under the lock because another thread may have finished setup while
            // this one waited.
            if (!this.initialized) {
                this.dataDir = Environment.getDataDirectory();
                this.externalDir = Environment.getExternalStorageDirectory();
                this.dataStat = updateStatFs(this.dataStat, this.dataDir);
                this.externalStat = updateStatFs(this.externalStat, this.externalDir);
                this.lastUpdateTime = SystemClock.uptimeMillis();
                // Set last so that a thread which sees true through the volatile read also sees
                // the directories and stats written before it.
                this.initialized = true;
            }
        } finally {
            this.lock.unlock();
        }
    }
}

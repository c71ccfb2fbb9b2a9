/*
 * Supplies a device capacity figure in bytes on demand, picked by the index given at construction.
 * Index 0 gives the total size of the file system behind the environment's StatFs. Any other index
 * gives total RAM as reported by the ActivityManager.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.StatFs;

import kotlin.jvm.functions.Function0;

public final class MemoryStatsProvider extends LambdaBase implements Function0 {
    public final int index;
    public final SystemServices environment;

    public MemoryStatsProvider(SystemServices environment, int index) {
        super(0);
        this.index = index;
        this.environment = environment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        SystemServices environment = this.environment;
        long total;
        switch (index) {
            case 0:
                {
                    StatFs statFs = (StatFs) environment.statFs;
                    statFs.getClass();
                    total = statFs.getTotalBytes();
                    break;
                }
            default:
                {
                    // getMemoryInfo fills this object in place, so totalMem only holds a real
                    // figure after that call.
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) environment.activityManager;
                    activityManager.getClass();
                    activityManager.getMemoryInfo(memoryInfo);
                    total = memoryInfo.totalMem;
                }
        }

        // The long is boxed to a Long here because invoke returns Object.
        return total;
    }
}

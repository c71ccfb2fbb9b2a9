package unnamed;

import android.os.Build;

/** FLAG_MUTABLE on API 31+, 0 below. */

public abstract class PendingIntentFlags {
    /**
     * Fixed when the class loads, since SDK_INT cannot change at runtime.
     */
    public static final int mutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}

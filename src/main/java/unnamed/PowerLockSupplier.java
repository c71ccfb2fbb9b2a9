/*
 * Supplier over a PowerManager: kind 0 makes a new wake lock, and any other kind reports whether
 * that lock level is supported.
 */
package unnamed;

import android.os.PowerManager;

import kotlin.jvm.functions.Function0;

public final class PowerLockSupplier implements Function0 {
    public final int kind;
    public final PowerManager powerManager;

    public PowerLockSupplier(PowerManager powerManager, int kind) {
        this.kind = kind;
        this.powerManager = powerManager;
    }

    // Level 32 is the proximity screen-off wake lock.
    @Override
    public final Object invoke() {
        PowerManager manager = this.powerManager;
        switch (this.kind) {
            case 0: {
                PowerManager.WakeLock lock = manager.newWakeLock(32, "p55");
                // Not reference counted, so one release frees the lock however many times it was
                // acquired.
                lock.setReferenceCounted(false);
                return lock;
            }
            default:
                return manager.isWakeLockLevelSupported(32);
        }
    }
}

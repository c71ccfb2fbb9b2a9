/*
 * Wraps an optional proximity screen-off wake lock. The constructor asks whether the device
 * supports that wake lock level, through the public query on API 17 and up or a reflective call on
 * older versions, and creates a lock only when it does. acquireWakeLock and releaseWakeLock are
 * synchronized and do nothing when no lock was created, so callers need not check support
 * themselves.
 */
package com.brirelor.android.util;

import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.splunk.mint.Mint;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProximityManager {

    private final static String TAG = ProximityManager.class.getSimpleName();

    private PowerManager.WakeLock wakeLock;

    @Inject
    public ProximityManager(PowerManager powerManager) {
        try {
            boolean nativeSupported = false;
            if (Versions.isApiLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                // Only available for API >=17 platforms
                nativeSupported = powerManager.isWakeLockLevelSupported(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK);
                Log.d(TAG, "Use 4.2 detection way for proximity sensor detection. Result is " + nativeSupported);
            } else {
                // Try to get supported wake lock flags using reflection
                Method getSupportedWakeLockFlagsMethod = PowerManager.class.getDeclaredMethod("getSupportedWakeLockFlags");
                int flags = (Integer) getSupportedWakeLockFlagsMethod.invoke(powerManager);
                Log.d(TAG, "Proximity flags supported : " + flags);
                // The reflective result is a bitmask; the proximity level counts as supported when
                // its bit is set.
                nativeSupported = (flags & PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) != 0;
            }
            if (nativeSupported) {
                Log.d(TAG, "We can use native screen off wake lock.");
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
                // With reference counting off, one release undoes any number of acquires; the
                // isHeld checks below also keep acquire from being repeated.
                wakeLock.setReferenceCounted(false);

            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reached when the hidden method is missing or fails; wakeLock stays null and both
            // public methods become no-ops.
            Log.d(TAG, "Impossible to get power manager supported wake lock flags ");
        }
    }

    public synchronized void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            boolean success = true;
            try {
                // Tries the release overload that takes flags, passing 1; if that throws, the
                // failure is logged and reported through Mint.logException, and the plain release
                // below is used instead.
                wakeLock.release(1);
            } catch (Exception e) {
                Log.d(TAG, "Error calling new WakeLock.release method ", e);
                Mint.logException(new RuntimeException("Error calling new WakeLock.release method ", e)); // Report to Mint
                success = false;
            }
            if (!success) {
                wakeLock.release();
            }
        }
    }
}

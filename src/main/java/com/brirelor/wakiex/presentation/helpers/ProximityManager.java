package com.brirelor.wakiex.presentation.helpers;

import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Manager to handle the proximity sensor (screen off) wake lock.
 */
public class ProximityManager {

    private static final String TAG = "ProximityManager";

    private final AudioManager audioManager;
    private PowerManager.WakeLock proximityWakeLock = null;

    /**
     * If the level is unsupported or the check throws, proximityWakeLock stays null and every
     * later acquire or release does nothing.
     */
    public ProximityManager(PowerManager powerManager,
                            AudioManager audioManager) {

        this.audioManager = audioManager;
        // Initialize the PowerManager.WakeLock if platform supports it
        try {
            int proximityScreenOffWakeLockFlag = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
            boolean isProximityWLSupported;
            // API 17 and later can ask isWakeLockLevelSupported directly. Older releases are
            // queried by reflection on getSupportedWakeLockFlags and a bit test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isProximityWLSupported = powerManager.isWakeLockLevelSupported(proximityScreenOffWakeLockFlag);
                Timber.d("Use 4.2 detection way for proximity sensor detection. Result is %s", isProximityWLSupported);
            } else {
                // Get the supported flags of the PowerManager instance
                Method getSupportedWakeLockFlagsMethod = PowerManager.class.getDeclaredMethod("getSupportedWakeLockFlags");
                int supportedFlags = (int) getSupportedWakeLockFlagsMethod.invoke(powerManager);
                Timber.d("Proximity flags supported : %d", supportedFlags);

                // Check if the supported flags include the proximity flag
                isProximityWLSupported = (supportedFlags & proximityScreenOffWakeLockFlag) != 0x0;
            }
            if (isProximityWLSupported) {
                Timber.d("We can use native screen off wake lock.");
                proximityWakeLock = powerManager.newWakeLock(proximityScreenOffWakeLockFlag, TAG);
                // The lock is not reference counted, so a single release frees it however many
                // acquires came before.
                proximityWakeLock.setReferenceCounted(false);
            }
        } catch (Exception e) {
            Timber.w("Impossible to get PowerManager supported wake lock flags.");
        }
    }

    /**
     * The inverse of isTalkActive is passed as the proximity argument, so an active talk acquires the lock.
     */
    public void handleWakeLock(boolean isTalkActive) {
        handleWakeLock(!isTalkActive, audioManager.isSpeakerphoneOn());
    }

    /**
     * Turns the proximity screen-off wake lock on or off.
     *
     * @param isProximitySensorNear If proximity sensor detect something near the screen to trigger screen turn off
     * @param isSpeakerOn the speaker is enabled
     */
    public void handleWakeLock(boolean isProximitySensorNear, boolean isSpeakerOn) {
        // The lock is released if the speaker is on or something is near. It is acquired only when
        // both are false.
        if (isSpeakerOn || isProximitySensorNear) {
            // disabling proximity sensor when speaker is on!
            releaseInternal();
        } else {
            acquireInternal();
        }
    }

    public void release() {
        releaseInternal();
    }

    /**
     * Synchronized with releaseInternal, so the isHeld check and the acquire or release happen
     * together.
     */
    private synchronized void acquireInternal() {
        if (proximityWakeLock != null && !proximityWakeLock.isHeld()) {
            proximityWakeLock.acquire();
        }
    }

    private synchronized void releaseInternal() {

        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            boolean someErrorHasBeenCaught = false;
            try {
                // This flag keeps the screen off until the object moves away. If the call throws,
                // the plain release below still frees the lock.
                proximityWakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
            } catch (Exception e) {
                someErrorHasBeenCaught = true;
                Timber.w(e, "Error calling new WakeLock.release method.");
            }
            // Fall back to the plain release when the flagged one failed
            if (someErrorHasBeenCaught) {
                proximityWakeLock.release();
            }
        }
    }
}

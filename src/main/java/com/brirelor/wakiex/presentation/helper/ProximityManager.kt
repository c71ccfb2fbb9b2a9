/*
 * Holds a proximity screen-off wake lock that is created lazily and used only when the device
 * supports that lock level. The lock is acquired or released according to proximity and
 * speakerphone state.
 */
package com.brirelor.wakiex.presentation.helper

import android.media.AudioManager
import android.os.PowerManager

class ProximityManager(powerManager: PowerManager,
                       private val audioManager: AudioManager) {

    companion object {
        internal val TAG = ProximityManager::class.java.simpleName
    }

    /**
     * The lock is not reference-counted, so one release drops it however many acquires came
     * before.
     */
    private val proximityWakeLock: PowerManager.WakeLock by lazy {
        val wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
        wakeLock.setReferenceCounted(false)
        wakeLock
    }

    private val isProximityWakeLockSupported: Boolean by lazy {
        powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
    }

    @Synchronized
    private fun acquireInternal() {
        if (isProximityWakeLockSupported && !proximityWakeLock.isHeld) {
            proximityWakeLock.acquire()
        }
    }

    @Synchronized
    private fun releaseInternal() {
        if (isProximityWakeLockSupported && proximityWakeLock.isHeld) {
            proximityWakeLock.release(1)
        }
    }

    /**
     * Acquires only when the speaker is off and nothing is near; any other combination releases.
     * The speaker flag defaults to the AudioManager's current state.
     */
    fun handleWakeLock(near: Boolean, isSpeakerOn: Boolean = audioManager.isSpeakerphoneOn) {
        if (!isSpeakerOn && !near) {
            acquireInternal()
        } else {
            releaseInternal()
        }
    }

    fun release() {
        releaseInternal()
    }

}

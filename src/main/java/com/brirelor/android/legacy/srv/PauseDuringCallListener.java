/*
 * Pauses the playback service when a call rings or is answered, and resumes it when the line goes
 * idle. The pausedByCall flag on the service links the two steps, so that only playback this
 * listener paused is restarted.
 */
package com.brirelor.android.legacy.srv;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PauseDuringCallListener extends PhoneStateListener {

    final PlaybackService service;

    PauseDuringCallListener(PlaybackService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Only active playback is paused, so a user pause stays paused after the call.
                if (service.isPlaying()) {
                    // false releases audio focus during the call.
                    service.pausePlayback(false);
                    service.pausedByCall = true;
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (service.pausedByCall) {
                    service.pausedByCall = false;
                    // resume 3 seconds before the paused position
                    service.seekTo(Math.max(0, service.getPosition() - 3000));
                    service.startPlayback();
                }
                break;
            default:
                break;
        }
    }
}

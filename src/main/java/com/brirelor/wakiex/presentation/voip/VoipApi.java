/*
 * Declares the voice-call operations the presentation layer uses: registering VoipApiCallback
 * listeners, starting a service for a Talk, placing and ending calls, controlling microphone,
 * speaker, ringtone and audio focus, and collecting stats.
 */
package com.brirelor.wakiex.presentation.voip;

import com.brirelor.wakiex.presentation.model.GameQuizState;
import com.brirelor.wakiex.presentation.model.Talk;

public interface VoipApi {

    void addCallback(VoipApiCallback callback);
    void removeCallback(VoipApiCallback callback);
    void removeAllCallbacks();

    void setNeedLog(boolean needLog);

    void startService(Talk talk);
    void updateServiceGameQuizState(GameQuizState gameQuizState);

    void startCall(String callerUserId, String mixerId, long volume,
                   boolean isSpeakerphoneOn, Integer bitrate);

    void setFloatingBitrate(boolean enableFloatingBitrate);

    void hangUp();
    void setMicrophoneMute(boolean mute);
    void setSpeakerphoneState(boolean isSpeakerOn);

    void playRingtone(String userId);
    void playRingtoneInSpeakerphoneIfPossible(String userId);

    void requestAudioFocus();
    void releaseAudioFocus();

    boolean isInCall();

    void startCollectingStats();
    /**
     * The listener type comes from CallAudioManager, so audio-device events arrive through it
     * rather than through VoipApiCallback.
     */
    void setAudioDeviceChangeListener(CallAudioManager.AudioManagerEvents listener);
}

/*
 * Wraps the system AudioManager to request and release audio focus on the music stream, tracking
 * in hasFocus whether focus is held. The paired ProxyOnAudioFocusChangeListener reads that flag,
 * so focus changes reach playback only between a granted request and abandonFocus.
 */
package com.brirelor.android.legacy.media;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class AudioManagerProxy {

    static final String TAG = AudioManagerProxy.class.getName();

    private AudioManager audioManager;
    private ProxyOnAudioFocusChangeListener focusListener = null;
    /**
     * Package-visible so the listener can read it.
     */
    boolean hasFocus = false;

    public AudioManagerProxy(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new ProxyOnAudioFocusChangeListener(this, context);
    }

    public boolean requestFocus() {
        Log.v(TAG, "Getting audio focus");

        try {
            int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            hasFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return hasFocus;
    }

    public void abandonFocus() {
        Log.v(TAG, "Releasing audio focus");
        // Cleared before the call, so the listener stops reacting even if abandoning focus fails.
        hasFocus = false;
        try {
            audioManager.abandonAudioFocus(focusListener);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}

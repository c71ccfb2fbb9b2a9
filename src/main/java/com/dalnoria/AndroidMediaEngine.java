/*
 * Keeps one engine instance for the whole process, and its synchronized methods share that
 * instance's lock. mute and unmute do nothing until setAudioManager has supplied a manager. The
 * tone generator is created on the first digit and then reused.
 */
package com.dalnoria;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The engine's Android audio side: microphone mute and the dial-pad tones.
 */
public class AndroidMediaEngine {
	private static AndroidMediaEngine inst = null;

	private AudioManager audioManager = null;
	private ToneGenerator toneGenerator = null;

	public static synchronized AndroidMediaEngine instance() {
		if (inst == null) {
			inst = new AndroidMediaEngine();
		}
		return inst;
	}

	public synchronized void setAudioManager(AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	public synchronized void mute() {
		if (audioManager != null) {
			audioManager.setMicrophoneMute(true);
		}
	}

	public synchronized void unmute() {
		if (audioManager != null) {
			audioManager.setMicrophoneMute(false);
		}
	}

	/** Plays the DTMF tone of a digit 0-9 until stopPlayDigit. */
	public synchronized void startPlayDigit(int digit) {
		if (toneGenerator == null) {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
		}
		// The DTMF constants run in a row from TONE_DTMF_0, so digit 5 plays TONE_DTMF_5.
		toneGenerator.startTone(ToneGenerator.TONE_DTMF_0 + digit);
	}

	public synchronized void stopPlayDigit() {
		if (toneGenerator != null) {
			// Calling this before any digit has played does nothing.
			toneGenerator.stopTone();
		}
	}
}

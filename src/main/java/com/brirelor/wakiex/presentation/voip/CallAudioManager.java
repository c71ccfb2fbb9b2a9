/*
 * Created with an initial speaker choice, the manager does nothing with audio until start. start
 * saves the current mode and speakerphone state, switches to communication mode and listens for
 * headset plug broadcasts. Every broadcast and every selectAudioDevice call runs
 * updateAudioDeviceState, which rebuilds the device set, picks a device, sets the speakerphone and
 * notifies the listener if anything changed. stop restores the saved state and must follow a
 * start, because unregistering a receiver that was never registered throws.
 */
package com.brirelor.wakiex.presentation.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Routes call audio to the speakerphone, a wired headset or the earpiece, and reports the route
 * to AudioManagerEvents whenever it or the set of devices changes.
 */
public class CallAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents audioManagerEvents;
    /**
     * Stays NONE until the first update, so the first update always counts as a change.
     */
    private AudioDevice selectedAudioDevice = AudioDevice.NONE;
    /**
     * SPEAKER_PHONE forces the speaker; NONE leaves audio on the headset or earpiece.
     */
    private AudioDevice userSelectedAudioDevice;
    private final Set<AudioDevice> audioDevices = new HashSet<>();
    private boolean hasWiredHeadset;
    private int savedAudioMode;
    private boolean savedIsSpeakerPhoneOn;

    private final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "state" extra of 1 means plugged in; any other value, or no extra at all, counts
            // as unplugged.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            updateAudioDeviceState();
        }
    };

    public static CallAudioManager create(Context context, boolean startSpeakerphoneOn) {
        return new CallAudioManager(context, startSpeakerphoneOn);
    }

    private CallAudioManager(Context context, boolean startSpeakerphoneOn) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.userSelectedAudioDevice = startSpeakerphoneOn ? AudioDevice.SPEAKER_PHONE : AudioDevice.NONE;
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        this.audioManagerEvents = audioManagerEvents;
        // Restored by stop.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // Seeded from AudioManager so the first update already knows whether a headset is present.
        hasWiredHeadset = audioManager.isWiredHeadsetOn();
        context.registerReceiver(wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateAudioDeviceState();
    }

    public void stop() {
        context.unregisterReceiver(wiredHeadsetReceiver);
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMode(savedAudioMode);
        // selectAudioDevice after stop still switches the speakerphone, but no listener is told.
        audioManagerEvents = null;
    }

    public void selectAudioDevice(AudioDevice device) {
        userSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    public Set<AudioDevice> getAudioDevices() {
        // A copy is returned, so callers neither see later updates nor can change the set.
        return Collections.unmodifiableSet(new HashSet<>(audioDevices));
    }

    private boolean hasEarpiece() {
        // Any device with the telephony feature is taken to have an earpiece.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void updateAudioDeviceState() {
        final Set<AudioDevice> newAudioDevices = new HashSet<>();
        // A headset and an earpiece are never listed together, and the speaker is always listed; a
        // phone without a headset gets {EARPIECE, SPEAKER_PHONE}.
        if (hasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        } else if (hasEarpiece()) {
            newAudioDevices.add(AudioDevice.EARPIECE);
        }
        newAudioDevices.add(AudioDevice.SPEAKER_PHONE);
        // The comparison is made before the set is replaced in place.
        final boolean audioDeviceSetUpdated = !audioDevices.equals(newAudioDevices);
        audioDevices.clear();
        audioDevices.addAll(newAudioDevices);

        final AudioDevice newAudioDevice;
        // A speaker choice wins over everything. For example, with NONE chosen, plugging in a
        // headset gives WIRED_HEADSET, and unplugging it on a phone gives EARPIECE.
        if (userSelectedAudioDevice == AudioDevice.SPEAKER_PHONE) {
            newAudioDevice = AudioDevice.SPEAKER_PHONE;
        } else if (hasWiredHeadset) {
            newAudioDevice = AudioDevice.WIRED_HEADSET;
        } else if (audioDevices.contains(AudioDevice.EARPIECE)) {
            newAudioDevice = AudioDevice.EARPIECE;
        } else {
            // A device without an earpiece (a tablet) has only the speaker.
            newAudioDevice = AudioDevice.SPEAKER_PHONE;
        }

        // A repeated broadcast with the same headset state changes nothing, so it makes no
        // AudioManager call and sends no event.
        if (newAudioDevice != selectedAudioDevice || audioDeviceSetUpdated) {
            audioManager.setSpeakerphoneOn(newAudioDevice == AudioDevice.SPEAKER_PHONE);
            selectedAudioDevice = newAudioDevice;
            if (audioManagerEvents != null) {
                audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, getAudioDevices());
            }
        }
    }
}

// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// The sound device: one capture and one playback port, with no device behind them.
package org.pjsip.pjsua2;

public class AudDevManager {
    private final AudioMedia captureDevMedia = new AudioMedia();
    private final AudioMedia playbackDevMedia = new AudioMedia();

    AudDevManager() {
    }

    public AudioMedia getCaptureDevMedia() {
        return captureDevMedia;
    }

    public AudioMedia getPlaybackDevMedia() {
        return playbackDevMedia;
    }
}

/*
 * Playback states of a playable item: ready, playing or paused.
 */
package com.brirelor.android.legacy.enu;

public enum PlayableStatus {
    READY_TO_PLAY, PLAYING, PAUSED
}

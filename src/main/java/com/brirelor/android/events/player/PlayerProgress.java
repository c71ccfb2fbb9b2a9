package com.brirelor.android.events.player;

/**
 * Event posted while a file plays, with the current position in milliseconds.
 */
public class PlayerProgress {
    public final String trackUrl;
    public final int position;

    public PlayerProgress(String trackUrl, int position) {
        this.trackUrl = trackUrl;
        this.position = position;
    }

    @Override
    public String toString() {
        return "PlayerProgress(currentTrackUrl=" + trackUrl + ", position=" + position + ")";
    }
}

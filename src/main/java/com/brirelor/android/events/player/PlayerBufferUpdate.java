package com.brirelor.android.events.player;

/**
 * Event posted when the player has buffered more of a stream, in percent.
 */
public class PlayerBufferUpdate {
    public final String trackUrl;
    public final int percent;

    public PlayerBufferUpdate(String trackUrl, int percent) {
        this.trackUrl = trackUrl;
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "PlayerBufferUpdate(currentTrackUrl=" + trackUrl + ", percent=" + percent + ")";
    }
}

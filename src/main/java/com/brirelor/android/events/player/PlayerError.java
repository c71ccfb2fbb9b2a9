package com.brirelor.android.events.player;

/**
 * Event posted when the player could not play a file; the message is a string resource id.
 */
public class PlayerError {
    public final String trackUrl;
    public final int message;

    public PlayerError(String trackUrl, int errorMessage) {
        this.trackUrl = trackUrl;
        this.message = errorMessage;
    }

    @Override
    public String toString() {
        return "PlayerError(currentTrackUrl=" + trackUrl + ", message=" + message + ")";
    }
}

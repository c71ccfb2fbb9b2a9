package com.brirelor.android.events.player;

/**
 * Event posted when the player could not play a file; the message is a string resource id.
 */
public class PlayerError {
    public final String trackUrl;
    public final int errorMessage;

    public PlayerError(String trackUrl, int errorMessage) {
        this.trackUrl = trackUrl;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "PlayerError(currentTrackUrl=" + trackUrl + ", errorMessage=" + errorMessage + ")";
    }
}

package com.brirelor.android.events.player;

/**
 * Event posted when player has been paused.
 */
public class PlayerPaused {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final String trackUrl;

    public PlayerPaused(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    @Override
    public String toString() {
        // A null trackUrl prints as "null" in this string.
        return "PlayerPaused(currentTrackUrl=" + trackUrl + ")";
    }
}

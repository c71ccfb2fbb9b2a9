package com.brirelor.android.events.player;

/**
 * Event posted when player has started playing some file.
 */
public class PlayerStarted {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final String trackUrl;

    public PlayerStarted(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    @Override
    public String toString() {
        // A null trackUrl prints as "null" in this string.
        return "PlayerStarted(currentTrackUrl=" + trackUrl + ")";
    }
}

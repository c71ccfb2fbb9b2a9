package com.brirelor.android.events.player;

/**
 * Event posted when player starts preparing to play some file.
 */
public class PlayerPreparing {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final String trackUrl;

    public PlayerPreparing(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    @Override
    public String toString() {
        // The field is labelled currentTrackUrl; a null URL prints as "null".
        return "PlayerPreparing(currentTrackUrl=" + trackUrl + ")";
    }
}

package com.brirelor.android.events;

/**
 * Event posted when user profile is deleted on the server.
 */
public class ProfileDeletedEvent extends Event {
    /**
     * Carries only the cached flag; no profile data is attached.
     */
    public ProfileDeletedEvent(boolean cached) {
        super(cached);
    }
}

package com.brirelor.android.events;

/**
 * Event posted when user profile is refreshed from server.
 */
public class ProfileRefreshedEvent extends Event {
    /**
     * Carries only the cached flag; the refreshed profile is not attached.
     */
    public ProfileRefreshedEvent(boolean cached) {
        super(cached);
    }
}

package com.brirelor.android.events;

/**
 * Event posted when user profile is edited on the server.
 */
public class ProfileEditedEvent extends Event {
    /**
     * Carries only the cached flag; the edited profile is not attached.
     */
    public ProfileEditedEvent(boolean cached) {
        super(cached);
    }
}

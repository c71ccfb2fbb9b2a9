package com.brirelor.android.events;

/**
 * Event posted when user's new photo is uploaded on the server.
 */
public class AvatarUploadedEvent extends Event {

    /**
     * Carries only the cached flag; no avatar data is attached.
     */
    public AvatarUploadedEvent(boolean cached) {
        super(cached);
    }
}

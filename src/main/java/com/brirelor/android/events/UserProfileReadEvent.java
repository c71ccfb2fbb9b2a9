package com.brirelor.android.events;

import com.brirelor.android.model.profile.UserFull;

/**
 * Event posted when user profile is read from the server.
 */
public class UserProfileReadEvent extends Event {
    public final UserFull user;

    /**
     * Stores user as given; this constructor does no null check on it.
     */
    public UserProfileReadEvent(boolean cached, UserFull user) {
        super(cached);

        this.user = user;
    }
}

package com.brirelor.android.events;

/**
 * Event posted when user is logged in successfully.
 */
public class LoggedInEvent extends Event {
    public final boolean newUser;

    /**
     * Defaults newUser to false when the caller does not say.
     */
    public LoggedInEvent(boolean cached) {
        this(cached, false);
    }

    public LoggedInEvent(boolean cached, boolean isNewUser) {
        super(cached);
        this.newUser = isNewUser;
    }
}

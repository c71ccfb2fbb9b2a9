package com.brirelor.android.events;

/**
 * Event posted when user is logged in successfully by Facebook.
 */
public class LoggedInWithFbEvent extends Event {
    /**
     * Not a subclass of LoggedInEvent, and carries no newUser flag.
     */
    public LoggedInWithFbEvent(boolean cached) {
        super(cached);
    }
}

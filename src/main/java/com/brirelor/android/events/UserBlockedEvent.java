package com.brirelor.android.events;

/**
 * Event posted when user is blocked/unblocked on the server.
 */
public class UserBlockedEvent {
    public final int userId;
    /**
     * True when blocked, false when unblocked; one event covers both changes.
     */
    public final boolean blocked;

    public UserBlockedEvent(int userId, boolean blocked) {
        this.userId = userId;
        this.blocked = blocked;
    }
}

// Stand-in for com.facebook.SessionState of the Facebook SDK 3.x (clashes with SDK 16.3.0 by package).
package com.facebook;

public enum SessionState {
    CREATED(false), OPENING(false), OPENED(true), OPENED_TOKEN_UPDATED(true), CLOSED_LOGIN_FAILED(false), CLOSED(false);

    private final boolean opened;

    SessionState(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return this == CLOSED || this == CLOSED_LOGIN_FAILED;
    }
}

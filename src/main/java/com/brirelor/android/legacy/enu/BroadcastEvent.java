/*
 * Broadcast events, each of whose toString and getValue return the same text as the constant's
 * name.
 */
package com.brirelor.android.legacy.enu;

public enum BroadcastEvent {
    LOGOUT("LOGOUT"),
    STATUS_CHANGED("STATUS_CHANGED");

    private final String value;

    BroadcastEvent(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    public String getValue() {
        return value;
    }
}

package com.brirelor.android.events;

/**
 * Event posted when wake mode state has been updated on the server.
 */
public class WakeModeStateChangedEvent extends Event {
    public final boolean enabled;

    /**
     * enabled holds the wake mode state; cached is kept by the Event base class.
     */
    public WakeModeStateChangedEvent(boolean cached, boolean enabled) {
        super(cached);
        this.enabled = enabled;
    }
}

package com.brirelor.android.events;

/**
 * Base class for app events.
 */
public class Event {

    /** True when the request behind this event succeeded. */
    public final boolean success;

    /**
     * Subclasses must call this constructor; success is then fixed for the event's life.
     */
    public Event(boolean success) {
        this.success = success;
    }
}

package com.brirelor.android.events;

/**
 * Base class for app events.
 */
public class Event {

    /** True means that this event is result of getting data from cache. */
    public final boolean cached;

    /**
     * Subclasses must call this constructor; cached is then fixed for the event's life.
     */
    public Event(boolean cached) {
        this.cached = cached;
    }
}

package com.brirelor.android.events;

/**
 * Event posted when activity is refreshed from server.
 */
public class ActivityRefreshedEvent extends Event {
    public final boolean fromCache;

    /**
     * Defaults fromCache to true, whatever cached flag is passed in.
     */
    public ActivityRefreshedEvent(boolean cached) {
        this(cached, true);
    }

    public ActivityRefreshedEvent(boolean cached, boolean fromCache) {
        super(cached);
        this.fromCache = fromCache;
    }
}

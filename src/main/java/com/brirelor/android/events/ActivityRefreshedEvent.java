package com.brirelor.android.events;

/**
 * Event posted when activity is refreshed from server.
 */
public class ActivityRefreshedEvent extends Event {
    public final boolean hasMore;

    /**
     * Defaults hasMore to true, whatever success flag is passed in.
     */
    public ActivityRefreshedEvent(boolean cached) {
        this(cached, true);
    }

    public ActivityRefreshedEvent(boolean cached, boolean hasMore) {
        super(cached);
        this.hasMore = hasMore;
    }
}

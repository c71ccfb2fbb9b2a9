package com.brirelor.android.events;

/**
 * Event posted when community topics are refreshed from server.
 */
public class CommunityRefreshedEvent extends Event {
    public final boolean hasMore;
    public final boolean fullRefresh;

    /**
     * Defaults: hasMore is true and fullRefresh is false.
     */
    public CommunityRefreshedEvent(boolean cached) {
        this(cached, true);
    }

    public CommunityRefreshedEvent(boolean cached, boolean hasMore) {
        this(cached, hasMore, false);
    }

    public CommunityRefreshedEvent(boolean cached, boolean hasMore, boolean fullRefresh) {
        super(cached);
        this.hasMore = hasMore;
        this.fullRefresh = fullRefresh;
    }
}

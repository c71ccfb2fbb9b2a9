package com.brirelor.android.events;

/**
 * Event posted when community topics are refreshed from server.
 */
public class CommunityRefreshedEvent extends Event {
    public final boolean fromCache;
    public final boolean forced;

    /**
     * Defaults: fromCache is true and forced is false. fromCache is separate from the inherited
     * cached flag.
     */
    public CommunityRefreshedEvent(boolean cached) {
        this(cached, true);
    }

    public CommunityRefreshedEvent(boolean cached, boolean fromCache) {
        this(cached, fromCache, false);
    }

    public CommunityRefreshedEvent(boolean cached, boolean fromCache, boolean forced) {
        super(cached);
        this.fromCache = fromCache;
        this.forced = forced;
    }
}

package com.brirelor.android.events;

/**
 * Event posted when list of alarms are refreshed from server.
 */
public class AlarmsRefreshedEvent extends Event {
    /**
     * Carries no alarm list; only the cached flag travels with it.
     */
    public AlarmsRefreshedEvent(boolean cached) {
        super(cached);
    }
}

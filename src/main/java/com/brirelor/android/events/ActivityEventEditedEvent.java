package com.brirelor.android.events;

/**
 * Event posted when event in Activity was edited on the server.
 */
public class ActivityEventEditedEvent extends Event {
    public final int activityId;

    /**
     * Convenience form: activityId is set to 0 when no id is supplied.
     */
    public ActivityEventEditedEvent(boolean cached) {
        this(cached, 0);
    }

    public ActivityEventEditedEvent(boolean cached, int activityId) {
        super(cached);
        this.activityId = activityId;
    }
}

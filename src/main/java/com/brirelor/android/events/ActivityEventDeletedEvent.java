package com.brirelor.android.events;

/**
 * Event posted when event in Activity was deleted on the server.
 */
public class ActivityEventDeletedEvent {
    /**
     * Not an Event subclass, so this event carries no cached flag.
     */
    public final int activityId;

    public ActivityEventDeletedEvent(int activityId) {
        this.activityId = activityId;
    }
}

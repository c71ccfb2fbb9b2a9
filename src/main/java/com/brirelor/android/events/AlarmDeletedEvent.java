package com.brirelor.android.events;

/**
 * Event posted when alarm is deleted from the server
 */
public class AlarmDeletedEvent extends Event {
    public final int alarmId;

    /**
     * Stores alarmId as given; cached is kept by the Event base class.
     */
    public AlarmDeletedEvent(boolean cached, int alarmId) {
        super(cached);

        this.alarmId = alarmId;
    }
}

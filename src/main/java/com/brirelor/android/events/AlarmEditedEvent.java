package com.brirelor.android.events;

/**
 * Event posted when alarm is edited on the server
 */
public class AlarmEditedEvent extends Event {
    public final int alarmId;
    public final boolean active;

    /**
     * Stores active as given, alongside the id of the edited alarm.
     */
    public AlarmEditedEvent(boolean cached, int alarmId, boolean active) {
        super(cached);

        this.alarmId = alarmId;
        this.active = active;
    }
}

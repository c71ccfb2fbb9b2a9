/*
 * Copies an Alarm's time, safety setting, frequency and active flag into a request keyed by the
 * alarm's id. For alarms that do not repeat, it also fixes a concrete date by comparing the alarm
 * time with the inherited now timestamp.
 */
package com.brirelor.android.model.requests;

import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.alarms.Day;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.date.WTime;

import java.util.List;

public class UpdateAlarmRequest extends IdRequest {

    private WTime time;
    private int safetyAlarm;
    private List<Day> frequency;
    private boolean isActive;
    /**
     * Stays null for repeatable alarms.
     */
    private WDate date;

    public UpdateAlarmRequest(Alarm alarm) {
        super(alarm.getId());
        time = alarm.getTime();
        safetyAlarm = alarm.getSafetyAlarm();
        frequency = alarm.getFrequency();
        isActive = alarm.isActive();

        // A one-time alarm goes off today, or tomorrow if its time has already passed
        if (!alarm.isRepeatable()) {
            date = time.before(getNow()) ? WDate.tomorrow() : WDate.today();
        }
    }

}

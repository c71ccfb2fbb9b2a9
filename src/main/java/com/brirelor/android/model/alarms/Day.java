/*
 * Maps the seven weekdays to Calendar's day-of-week numbers and back.
 */
package com.brirelor.android.model.alarms;

import java.util.Calendar;

/** A day an alarm repeats on; its number is the Calendar day-of-week constant. */
public enum Day {
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY);

    private final int day;

    Day(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    /**
     * Linear search over the seven values. Any number outside Calendar.SUNDAY (1) to
     * Calendar.SATURDAY (7) throws IllegalArgumentException. The enum's own valueOf(String) still
     * looks up by name.
     */
    public static Day valueOf(int day) {
        for (Day d : values()) {
            if (d.day == day) {
                return d;
            }
        }
        throw new IllegalArgumentException("No day " + day);
    }
}

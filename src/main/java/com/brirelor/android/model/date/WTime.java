/*
 * Time-of-day value whose before and after compare only hour and minute. Its format methods render
 * 24-hour or 12-hour text with an optional AM/PM suffix.
 */
package com.brirelor.android.model.date;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class WTime extends BaseDate<WTime> {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private static final SimpleDateFormat AM_PM_FORMAT = new SimpleDateFormat("a", Locale.US);

    public WTime() {}

    /**
     * The date fields come from setToNow in the implicit base constructor, and only hour, minute
     * and zeroed seconds are set here.
     */
    public WTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        second = 0;
    }

    public WTime(WTime time) {
        super(time);
    }

    @Override
    public boolean before(Time other) {
        final WTime thisTime = new WTime();
        // Copying thisTime right after setToNow gives both instances the same date and seconds, so
        // the comparison turns on hour and minute alone.
        final WTime otherTime = new WTime(thisTime);
        thisTime.hour = this.hour;
        thisTime.minute = this.minute;
        otherTime.hour = other.hour;
        otherTime.minute = other.minute;
        return Time.compare(thisTime, otherTime) < 0;
    }

    @Override
    public boolean after(Time other) {
        final WTime thisTime = new WTime();
        final WTime otherTime = new WTime(thisTime);
        thisTime.hour = this.hour;
        thisTime.minute = this.minute;
        otherTime.hour = other.hour;
        otherTime.minute = other.minute;
        return Time.compare(thisTime, otherTime) > 0;
    }

    public String format(boolean is24Hour, boolean isUpperCase) {
        final String format = is24Hour ? "HH:mm" : "hh:mm";
        final String timeStr = format(format);

        // The AM/PM marker is appended only for 12-hour output with isUpperCase set, so 14:05
        // becomes "02:05 PM" and otherwise plain "02:05".
        if (is24Hour || !isUpperCase) {
            return timeStr;
        } else {
            final String amPm = getAmPmString();
            return String.format(Locale.US, "%s %s", timeStr, amPm);
        }
    }

    public String format(boolean is24Hour) {
        return format(is24Hour, false);
    }

    public String getAmPmString() {
        return AM_PM_FORMAT.format(toDate());
    }

    @Override
    protected DateFormat getDateFormat() {
        return DATE_FORMAT;
    }
}

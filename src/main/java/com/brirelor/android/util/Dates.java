package com.brirelor.android.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.model.date.WTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;

/**
 * Day-of-week arithmetic for alarms (days are Calendar constants, toggles are indexed from the
 * locale's first day of week) and the date texts of the lists.
 */
public final class Dates {
    public static final int DAYS_IN_WEEK = 7;

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat();
    private static final int FIRST_DAY_OF_WEEK = DATE_FORMAT.getCalendar().getFirstDayOfWeek();
    private static final String[] SHORT_WEEKDAYS = DATE_FORMAT.getDateFormatSymbols().getShortWeekdays();

    /** Short day names in week order, the locale's first day first (the toggles' labels). */
    public static final String[] weekdayNames = new String[DAYS_IN_WEEK];

    static {
        for (int index = 0; index < DAYS_IN_WEEK; index++) {
            weekdayNames[index] = SHORT_WEEKDAYS[indexToDay(index)];
        }
    }

    private Dates() {}

    /** The day shift days after dayOfWeek, e.g. SUNDAY shifted by 1 is MONDAY. */
    public static int weekdayWithShift(int dayOfWeek, int shift) {
        return ((dayOfWeek - 1) + shift) % DAYS_IN_WEEK + 1;
    }

    /** The day at index in a week that starts on the locale's first day. */
    public static int indexToDay(int index) {
        return weekdayWithShift(FIRST_DAY_OF_WEEK, index);
    }

    /** The index of day in a week that starts on the locale's first day. */
    public static int dayToIndex(int day) {
        return (day + DAYS_IN_WEEK - FIRST_DAY_OF_WEEK) % DAYS_IN_WEEK;
    }

    /**
     * The next time, in millis, an alarm set at hour:minute rings: with no days, today if that
     * time is still ahead, else tomorrow; otherwise the first of the days (today included) whose
     * time is still ahead.
     */
    public static long getNextOccurrence(int hour, int minute, Collection<Integer> days) {
        final WTime alarmTime = new WTime(hour, minute);
        final Time now = WDateTime.now();

        if (days == null || days.isEmpty()) {
            if (!now.before(alarmTime)) {
                alarmTime.monthDay++;
                alarmTime.normalize(true);
            }
        } else {
            final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            for (int offset = 0; offset < DAYS_IN_WEEK; offset++) {
                if (days.contains(weekdayWithShift(today, offset))) {
                    alarmTime.normalize(true);
                    if (now.before(alarmTime)) {
                        break;
                    }
                }
                alarmTime.monthDay++;
            }
        }
        return alarmTime.toMillis();
    }

    /** A one-time alarm with a date rings at that date and time; others at their next occurrence. */
    public static long getNextAlarmTime(Alarm alarm) {
        if (!alarm.isRepeatable() && alarm.getDate() != null) {
            return alarm.getDateTime().toMillis();
        }
        return getNextOccurrence(alarm.getTime().hour, alarm.getTime().minute, alarm.getRepeatOn());
    }

    /** Relative text ("5 minutes ago") for a post's creation time. */
    public static CharSequence format(WDateTime dateTime, Context context) {
        return DateUtils.getRelativeTimeSpanString(dateTime.toMillis(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
    }

    /** The time of day, in the user's 12/24-hour setting. */
    public static CharSequence formatTime(WDateTime dateTime, Context context) {
        return DateUtils.formatDateTime(context, dateTime.toMillis(), DateUtils.FORMAT_SHOW_TIME);
    }

    /** Date and time of an activity event. */
    public static CharSequence formatDatetime(WDateTime dateTime, Context context) {
        return DateUtils.formatDateTime(context, dateTime.toMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** Short names of the repeat days in week order, e.g. "Mon, Wed"; empty for a one-time alarm. */
    public static String formatRepeatDays(Context context, Collection<Integer> days) {
        final StringBuilder text = new StringBuilder();
        if (days != null) {
            for (int index = 0; index < DAYS_IN_WEEK; index++) {
                final int day = indexToDay(index);
                if (days.contains(day)) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(SHORT_WEEKDAYS[day]);
                }
            }
        }
        return text.toString();
    }
}

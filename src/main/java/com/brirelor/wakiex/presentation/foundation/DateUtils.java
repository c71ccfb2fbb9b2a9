/*
 * Formats collections of weekdays and WDateTime values into localized strings. Recent times get
 * relative wording, chosen either from the seconds elapsed or from calendar boundaries built on
 * today's midnight. Older dates fall back to android.text.format.DateUtils, with flags picked for
 * each case. For a date in the current year, the year is left out and the last comma is removed.
 * Public methods wrap the private variants and fix their boolean flag.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.foundation.Dates;
import com.brirelor.wakiex.domain.model.datetime.WDateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

public class DateUtils {

    /**
     * Returns null for null or empty input, and a preset string when the collection equals one of
     * the Dates presets. Otherwise it returns a template filled with the listed day names.
     */
    @Nullable
    public static String formatDaysCollection(@NonNull Context context, @Nullable Collection<Integer> days, boolean shortWeekdays) {
        if (days == null || days.isEmpty()) {
            return null;
        } else if (Dates.WEEKENDS.equals(days)) {
            return context.getString(R.string.preset_topic_alarm_repeat_on_weekends);
        } else if (Dates.WEEKDAYS.equals(days)) {
            return context.getString(R.string.preset_topic_alarm_repeat_on_weekdays);
        } else if (Dates.EVERYDAY.equals(days)) {
            return context.getString(R.string.preset_topic_alarm_repeat_every_day);
        } else {
            final StringBuilder weekdaysStringBuilder = new StringBuilder();
            boolean first = true;
            // Iterates over week positions rather than over the collection, so names come out in
            // week order and a value repeated in the collection is listed once.
            for (int i = 0; i < Dates.DAYS_IN_WEEK; i++) {
                final int weekday = Dates.indexInWeekToWeekday(i);
                if (days.contains(weekday)) {
                    // The separator goes before every name except the first, so three days give
                    // "A, B, C" with no trailing comma.
                    if (!first) weekdaysStringBuilder.append(", ");
                    first = false;
                    final String[] names = shortWeekdays ? Dates.SHORT_WEEKDAYS : Dates.LONG_WEEKDAYS;
                    weekdaysStringBuilder.append(names[weekday]);
                }
            }

            return context.getString(R.string.preset_topic_alarm_repeat_every_custom_days, weekdaysStringBuilder.toString());
        }
    }

    /**
     * Picks the coarsest fitting unit: up to a minute, under an hour, under a day, then a calendar
     * check for yesterday, and otherwise an absolute date.
     */
    @Nullable
    private static String formatFeedDate(@NonNull Context context, @NonNull WDateTime wDateTime, boolean withTime) {
        final long intervalSeconds = (System.currentTimeMillis() - wDateTime.toMillis(false)) / 1000L;
        // The <= test also catches future times, whose interval is negative, so they read as right
        // now.
        if (intervalSeconds <= 60L) {
            return context.getString(R.string.date_right_now);
        } else if (intervalSeconds < 60L * 60L) {
            // Minutes are truncated, and the same count both selects the plural form and fills it;
            // for example 150 s gives 2.
            return context.getResources().getQuantityString(R.plurals.date_n_mins_ago, (int) (intervalSeconds / 60L), (int)(intervalSeconds / 60L));
        } else if (intervalSeconds < 60L * 60L * 24L) {
            // For example 7300 s / 3600 gives 2 hours, and 86399 s still gives 23.
            return context.getResources().getQuantityString(R.plurals.date_n_hours_ago, (int) (intervalSeconds / 3600L), (int)(intervalSeconds / 3600L));
        } else if (wDateTime.toMillis(false) > getYesterdayCalendar().getTimeInMillis()) {
            return context.getString(R.string.date_yesterday);
        } else {
            int flags = android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_MONTH;
            if (withTime) flags |= android.text.format.DateUtils.FORMAT_SHOW_TIME;
            // Same-year dates drop the year and lose their last comma, so a text such as "Mar 5,
            // 10:30" becomes "Mar 5 10:30"; a comma at index 0 is kept.
            if (wDateTime.year == Calendar.getInstance().get(Calendar.YEAR)){
                flags |= android.text.format.DateUtils.FORMAT_NO_YEAR;
                final String dateWithComma = android.text.format.DateUtils.formatDateTime(context, wDateTime.toMillis(false), flags);
                final StringBuilder strBuilder = new StringBuilder(dateWithComma);
                final int indexOfComma = dateWithComma.lastIndexOf(",");
                if (indexOfComma > 0) {
                    strBuilder.replace(indexOfComma, indexOfComma + 1, "");
                }
                return strBuilder.toString();
            } else {
                flags |= android.text.format.DateUtils.FORMAT_SHOW_YEAR;
                return android.text.format.DateUtils.formatDateTime(context, wDateTime.toMillis(false), flags);
            }
        }
    }

    @Nullable
    public static String formatFeedDate(@NonNull Context context, @NonNull WDateTime wDateTime) {
        return formatFeedDate(context, wDateTime, false);
    }

    /**
     * Gives the same result as formatFeedDate.
     */
    @NonNull
    public static String formatCommentDate(@NonNull Context context, @NonNull WDateTime wDateTime) {
        return formatFeedDate(context, wDateTime, false);
    }

    /**
     * The default locale is read once, when the class loads, so a later change of locale does not
     * reach this formatter.
     */
    @NonNull
    private static final DateFormat MESSAGE_FORMAT_DAY = new SimpleDateFormat("EEE", Locale.getDefault());

    /**
     * Shows only the time for today's messages and only the date part for older ones.
     */
    @NonNull
    public static String formatLastMessageDateTime(@NonNull Context context, @NonNull WDateTime date) {
        return formatMessageDateTime(context, date, false);
    }

    /**
     * Compares the message time with today's midnight, then yesterday's, then the midnight six
     * days before today. For example, on a Wednesday morning a Monday 22:00 message fails the
     * first two tests and gets its weekday abbreviation, while one from the previous Wednesday
     * gets a full date.
     */
    @NonNull
    private static String formatMessageDateTime(@NonNull Context context, @NonNull WDateTime wDateTime, boolean detailed) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        final String time = android.text.format.DateFormat.getTimeFormat(context).format(wDateTime.toMillis(false));

        if (wDateTime.toMillis(false) > calendar.getTimeInMillis()) {
            return time;
        } else {
            final String datePart;

            calendar.add(Calendar.DAY_OF_YEAR, -1);
            if (wDateTime.toMillis(false) > calendar.getTimeInMillis()) {
                datePart = context.getString(R.string.yesterday);
            } else {
                // Together with the step above, this moves the boundary six days back from today's
                // midnight.
                calendar.add(Calendar.DAY_OF_YEAR, -5);
                if (wDateTime.toMillis(false) > calendar.getTimeInMillis()) {
                    datePart = MESSAGE_FORMAT_DAY.format(wDateTime.toMillis(false));
                } else {
                    final int flags = android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_MONTH;
                    if (wDateTime.year == Calendar.getInstance().get(Calendar.YEAR)) {
                        final String dateWithComma = android.text.format.DateUtils.formatDateTime(context, wDateTime.toMillis(false),
                                flags | android.text.format.DateUtils.FORMAT_NO_YEAR);
                        final StringBuilder strBuilder = new StringBuilder(dateWithComma);
                        final int indexOfComma = dateWithComma.lastIndexOf(",");
                        if (indexOfComma > 0) {
                            strBuilder.replace(indexOfComma, indexOfComma + 1, "");
                        }
                        datePart = strBuilder.toString();
                    } else {
                        datePart = android.text.format.DateUtils.formatDateTime(context, wDateTime.toMillis(false),
                                flags | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
                    }
                }
            }

            // The detailed form joins the date part and the time with a comma, for example
            // yesterday's label followed by the clock time.
            return detailed ? String.format("%1$s, %2$s", datePart, time) : datePart;
        }
    }

    @NonNull
    public static String formatMessageDateTime(@NonNull Context context, @NonNull WDateTime date) {
        return formatMessageDateTime(context, date, true);
    }

    /**
     * A null date gets the unblocked label, colored yellow over its whole length. Otherwise the
     * date, with year and abbreviated month, fills the blocked_users_date template.
     */
    @NonNull
    public static CharSequence formatBlockedUserDate(@NonNull Context context, @Nullable WDateTime date) {
        if (date == null) {
            final SpannableString text = new SpannableString(context.getString(R.string.blocked_users_unblocked));
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        } else {
            return context.getString(R.string.blocked_users_date, android.text.format.DateUtils.formatDateTime(context, date.toMillis(false),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                            | android.text.format.DateUtils.FORMAT_ABBREV_MONTH));
        }
    }

    /**
     * Mirrors formatBlockedUserDate, using the muted strings.
     */
    @NonNull
    public static CharSequence formatMutedUserDate(@NonNull Context context, @Nullable WDateTime date) {
        if (date == null) {
            final SpannableString text = new SpannableString(context.getString(R.string.muted_users_unmuted));
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        } else {
            return context.getString(R.string.muted_users_date, android.text.format.DateUtils.formatDateTime(context, date.toMillis(false),
                    android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                            | android.text.format.DateUtils.FORMAT_ABBREV_MONTH));
        }
    }

    /**
     * Returns null for a null date. Otherwise it builds the last-seen text and passes it as the
     * single format argument of lastSeenResId.
     */
    @Nullable
    public static CharSequence formatFavUserDate(@NonNull Context context, @Nullable WDateTime date, int lastSeenResId) {
        if (date == null) return null;

        String formatted;
        final long intervalSeconds = (System.currentTimeMillis() - date.toMillis(false)) / 1000L;

        // Uses a strict < here, unlike formatFeedDate's <=, so exactly 60 s already reads as 1
        // minute.
        if (intervalSeconds < 60L) {
            formatted = context.getString(R.string.last_seen_recently);
        } else if (intervalSeconds < 60L * 60L) {
            formatted = context.getResources().getQuantityString(R.plurals.last_seen_n_mins_ago,
                    (int) (intervalSeconds / 60L), (int)(intervalSeconds / 60L));
        } else if (intervalSeconds < 60L * 60L * 24L) {
            formatted = context.getResources().getQuantityString(R.plurals.last_seen_n_hours_ago,
                    (int) (intervalSeconds / 3600L), (int)(intervalSeconds / 3600L));
        } else if (intervalSeconds < 60L * 60L * 24L * 2L) {
            final String date2time = android.text.format.DateFormat.getTimeFormat(context).format(date.toMillis(false));
            formatted = context.getString(R.string.last_seen_yesterday, date2time);
        } else {
            // From two days on, the text is a numeric date with the year.
            int flags;
            flags = android.text.format.DateUtils.FORMAT_NUMERIC_DATE;
            flags |= android.text.format.DateUtils.FORMAT_SHOW_YEAR;
            formatted = android.text.format.DateUtils.formatDateTime(context, date.toMillis(false), flags);
        }

        return context.getString(lastSeenResId, formatted);
    }

    /**
     * Numeric date including the year, whatever the time elapsed.
     */
    @NonNull
    public static String formatDateNumericWYear(@NonNull Context context, @NonNull WDateTime wDate) {
        int flags = android.text.format.DateUtils.FORMAT_NUMERIC_DATE;
        flags |= android.text.format.DateUtils.FORMAT_SHOW_YEAR;
        return android.text.format.DateUtils.formatDateTime(context, wDate.toMillis(false), flags);
    }

    /**
     * Start of yesterday: hour, minute and second are zeroed, then the date steps back one day;
     * milliseconds keep their current value.
     */
    @NonNull
    private static Calendar getYesterdayCalendar() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return calendar;
    }
}

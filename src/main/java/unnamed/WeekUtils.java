/*
 * Day-of-week sets and locale name tables are computed once, at class load, from the default
 * locale. A helper steps a day value forward around the week.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.HashSet;

import kotlin.collections.SetsKt;

public abstract class WeekUtils {
    public static final HashSet ALL_DAYS;
    public static final int DAYS_IN_WEEK = 7;
    public static final int FIRST_DAY_OF_WEEK;
    public static final HashSet WEEKDAYS;
    public static final HashSet WEEKEND_DAYS;
    public static final String[] SHORT_WEEKDAY_NAMES;
    public static final String[] WEEKDAY_NAMES;

    // 从startDay起经过daysDiff天后的星期值（1..7）
    public static final int nextDayOfWeek(int startDay, int daysDiff) {
        // Valid for startDay 1..7 and daysDiff >= 0. For example, startDay 7 with daysDiff 2 gives
        // (6 + 2) % 7 + 1 = 2.
        return (startDay - 1 + daysDiff) % DAYS_IN_WEEK + 1;
    }

    static {
        WEEKDAYS = SetsKt.hashSetOf(new Integer[]{2, 3, 4, 5, 6});
        WEEKEND_DAYS = SetsKt.hashSetOf(new Integer[]{7, 1});
        HashSet allDays = new HashSet();
        allDays.addAll(WEEKDAYS);
        allDays.addAll(WEEKEND_DAYS);
        ALL_DAYS = allDays;
        SimpleDateFormat format = new SimpleDateFormat();
        // These DateFormatSymbols arrays are indexed by the Calendar day constants, leaving index
        // 0 empty.
        SHORT_WEEKDAY_NAMES = format.getDateFormatSymbols().getShortWeekdays();
        WEEKDAY_NAMES = format.getDateFormatSymbols().getWeekdays();
        FIRST_DAY_OF_WEEK = format.getCalendar().getFirstDayOfWeek();
    }
}

package com.brirelor.wakiex.domain.foundation

import android.text.format.Time
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.datetime.WTime
import java.text.SimpleDateFormat
import java.util.Calendar

object Dates {

    const val DAYS_IN_WEEK = 7

    @JvmField
    val EVERYDAY: MutableSet<Int>
    @JvmField
    val WEEKDAYS: Set<Int> = hashSetOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
        Calendar.THURSDAY, Calendar.FRIDAY)
    @JvmField
    val WEEKENDS: Set<Int> = hashSetOf(Calendar.SATURDAY, Calendar.SUNDAY)
    @JvmField
    val DATE_FORMAT = SimpleDateFormat()
    @JvmField
    val FIRST_DAY_OF_WEEK: Int

    /**
     * Indexed by Calendar day constants 1..7, in the default locale.
     */
    @JvmField
    val SHORT_WEEKDAYS: Array<String>
    @JvmField
    val LONG_WEEKDAYS: Array<String>

    init {
        EVERYDAY = HashSet()
        EVERYDAY.addAll(WEEKDAYS)
        EVERYDAY.addAll(WEEKENDS)

        SHORT_WEEKDAYS = DATE_FORMAT.dateFormatSymbols.shortWeekdays
        LONG_WEEKDAYS = DATE_FORMAT.dateFormatSymbols.weekdays
        FIRST_DAY_OF_WEEK = DATE_FORMAT.calendar.firstDayOfWeek
    }

    /**
     * Translates given [dayOfWeek] on given [shift].
     * For instance, [shift] = 1, [dayOfWeek] = [Calendar.SUNDAY] yields [Calendar.MONDAY].
     * Consider [shift] in range [0..[DAYS_IN_WEEK]]
     *
     * @see [Calendar.SUNDAY]
     * @see [Calendar.MONDAY]
     * @see [Calendar.TUESDAY]
     * @see [Calendar.WEDNESDAY]
     * @see [Calendar.THURSDAY]
     * @see [Calendar.FRIDAY]
     * @see [Calendar.SATURDAY]
     */
    @JvmStatic
    fun weekdayWithShift(dayOfWeek: Int, shift: Int): Int {
        // Converts the 1..7 Calendar value to 0-based, wraps and converts back. Example:
        // SATURDAY(7) with shift 2 gives (6+2)%7+1 = 2, MONDAY. The shift must be non-negative.
        return ((dayOfWeek - 1) + shift) % DAYS_IN_WEEK + 1
    }

    /**
     * Translates given [index] of day in week (sorted relatively to [FIRST_DAY_OF_WEEK])
     * to [Calendar] representation of given day of week, e.g. [Calendar.MONDAY]
     * Consider [index] in range [0..[DAYS_IN_WEEK]]
     */
    @JvmStatic
    fun indexInWeekToWeekday(index: Int): Int {
        return weekdayWithShift(FIRST_DAY_OF_WEEK, index)
    }

    /**
     * Translates given [weekday] of week, e.g. [Calendar.MONDAY]
     * to index of day in week (sorted relatively to [FIRST_DAY_OF_WEEK])
     */
    @JvmStatic
    fun weekdayToIndexInWeek(weekday: Int): Int {
        // Adding DAYS_IN_WEEK keeps the dividend non-negative. With MONDAY(2) first, SUNDAY(1)
        // gives (1+7-2)%7 = 6.
        return (weekday + DAYS_IN_WEEK - FIRST_DAY_OF_WEEK) % DAYS_IN_WEEK
    }

    /**
     * Calculates UTC time of alarm for given [hours] in hours of day and [minutes] in minutes of hour
     * and [weekdays] which are working days for the alarm.
     */
    @JvmStatic
    fun calculateNextAlarmTime(hours: Int, minutes: Int, weekdays: Collection<Int>?): Long {
        val alarmTime = WTime(hours, minutes)
        val currentTime: Time = WDateTime.now()

        // With no weekdays the alarm fires once: today if the time is still ahead, otherwise
        // tomorrow.
        if (weekdays.isNullOrEmpty()) {
            if (!currentTime.before(alarmTime)){
                alarmTime.monthDay++
                alarmTime.normalize(true)
            }
        } else {
            // Find first enabled day in week
            val currentDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // Starts with today. An enabled day whose time already passed falls through to the
            // next day.
            for (dayOffset in 0 until DAYS_IN_WEEK) {
                if (weekdays.contains(weekdayWithShift(currentDayOfWeek, dayOffset))) {
                    // normalize rolls an overflowing monthDay, e.g. the 32nd, into the next month
                    // before comparing.
                    alarmTime.normalize(true)
                    if (currentTime.before(alarmTime)) {
                        break // Right day and time to run an alarm!
                    }
                }

                alarmTime.monthDay++
            }
        }

        return alarmTime.toMillis(false)
    }
}

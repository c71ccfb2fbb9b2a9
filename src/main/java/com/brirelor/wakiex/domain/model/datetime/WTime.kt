/*
 * Time-of-day value whose text form is HH:mm:ss in the default time zone, parsed and formatted
 * through one shared, locked SimpleDateFormat. Instances still carry a full date, which is today's
 * unless copied or parcelled. For that reason before and after compare only hour and minute, and
 * formatTime renders 24-hour text or 12-hour text with an AM/PM marker.
 */
package com.brirelor.wakiex.domain.model.datetime

import android.os.Parcel
import android.os.Parcelable
import android.text.format.Time
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.gson.JsonSyntaxException

class WTime : WBaseDate<WTime> {

    companion object {
        /**
         * Parsing HH:mm:ss yields a moment on January 1, 1970, so the millis from parseMillis
         * carry no current date.
         */
        private val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
        private val AM_PM_FORMAT = SimpleDateFormat("a", Locale.US)

        val dateFormat: SimpleDateFormat
            get() = DATE_FORMAT

        private val FORMATTER: Formatter = object : Formatter {
            override fun parseMillis(text: String): Long {
                try {
                    return synchronized(DATE_FORMAT) {
                        DATE_FORMAT.parse(text).time
                    }
                } catch (e: ParseException) {
                    throw JsonSyntaxException(text, e)
                }
            }

            override fun formatMillis(millis: Long): String {
                return synchronized(DATE_FORMAT) {
                    DATE_FORMAT.format(java.lang.Long.valueOf(millis))
                }
            }
        }

        val defaultFormatter: Formatter
            get() = FORMATTER

        @JvmField
        val CREATOR: Parcelable.Creator<WTime> = object : Parcelable.Creator<WTime> {
            override fun newArray(size: Int): Array<WTime?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): WTime {
                return WTime(parcel)
            }
        }
    }

    constructor() : super()
    constructor(time: WTime) : super(time)
    constructor(inParcel: Parcel) : super(inParcel)

    /**
     * The date stays today's from the base constructor and nothing is normalized, so out-of-range
     * values such as 25 hours are kept as given.
     */
    constructor(hours: Int, minutes: Int) : super() {
        this.hour = hours
        this.minute = minutes
        this.second = 0
    }

    override val formatter: Formatter
        get() = FORMATTER

    fun formatTime(is24hours: Boolean): String {
        val time: String = format(if (is24hours) "HH:mm" else "hh:mm")
        if (is24hours) {
            return time
        }
        // For example, 14:05 formats through hh:mm as 02:05 and gains PM here.
        return "$time ${AM_PM_FORMAT.format(toMillis(false))}"
    }

    // Only hour and minute take part in the comparison.
    override fun before(time: Time?): Boolean {
        val t1 = WTime()
        // t2 copies t1, so both share the current date and seconds, and the result depends only on
        // the copied hour and minute.
        val t2 = WTime(t1)
        t1.hour = hour
        t1.minute = minute
        t2.hour = time!!.hour
        t2.minute = time.minute
        return compare(t1, t2) < 0
    }

    // Only hour and minute take part in the comparison.
    override fun after(time: Time?): Boolean {
        val t1 = WTime()
        val t2 = WTime(t1)
        t1.hour = hour
        t1.minute = minute
        t2.hour = time!!.hour
        t2.minute = time.minute
        return compare(t1, t2) > 0
    }
}

/*
 * Calendar-day value whose text form is yyyy-MM-dd, parsed and formatted through one shared
 * SimpleDateFormat that is locked around every use. The companion exposes that format and a
 * Formatter that turns parse failures into JsonSyntaxException. It also has factories for today or
 * for given milliseconds, and the CREATOR that rebuilds instances from the millis the base class
 * parcels.
 */
package com.brirelor.wakiex.domain.model.datetime

import android.os.Parcel
import android.os.Parcelable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.google.gson.JsonSyntaxException

class WDate : WBaseDate<WDate> {

    companion object {
        /**
         * No time zone is set, so the default zone applies; for example "2020-03-01" parses to
         * local midnight of that day.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val dateFormat: SimpleDateFormat
            get() = DATE_FORMAT

        private val FORMATTER: Formatter = object : Formatter {
            override fun parseMillis(text: String): Long {
                try {
                    return synchronized(DATE_FORMAT) {
                        DATE_FORMAT.parse(text).time
                    }
                } catch (e: ParseException) {
                    // ParseException is rethrown as JsonSyntaxException carrying the rejected text.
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

        @JvmStatic
        fun today(): WDate = WDate()

        /**
         * Creates a new instance from time millis; null for negative values (zero gives the epoch).
         */
        @JvmStatic
        fun fromMillis(millis: Long): WDate? = if (millis >= 0) WDate().apply { set(millis) } else null

        @JvmField
        val CREATOR: Parcelable.Creator<WDate> = object : Parcelable.Creator<WDate> {
            override fun newArray(size: Int): Array<WDate?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): WDate {
                return WDate(parcel)
            }
        }
    }

    /**
     * Month is zero-based as in Time, and normalize(true) rolls overflow forward, so WDate(32, 0,
     * 2020) becomes February 1, 2020.
     */
    constructor(day: Int, month: Int, year: Int) : super() {
        this.set(day, month, year)
        normalize(true)
    }

    constructor() : super()

    constructor(date: WDate) : super(date)

    constructor(inParcel: Parcel) : super(inParcel)

    override val formatter: Formatter
        get() = FORMATTER

}

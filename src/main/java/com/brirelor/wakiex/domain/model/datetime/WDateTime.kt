/*
 * Instant value written as ISO-8601 text with a literal Z, formatted and parsed in UTC through one
 * shared SimpleDateFormat locked around each call. Parse failures become JsonSyntaxException
 * carrying the rejected text, and the CREATOR rebuilds instances from the parcelled millis.
 */
package com.brirelor.wakiex.domain.model.datetime

import android.os.Parcel
import android.os.Parcelable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.google.gson.JsonSyntaxException

class WDateTime : WBaseDate<WDateTime> {

    companion object {
        /**
         * The current moment; the no-argument constructor sets itself to now.
         */
        @JvmStatic
        fun now(): WDateTime = WDateTime()

        /**
         * The Z is a quoted literal, not a zone pattern, so correct results rest on this UTC
         * setting, and input with an offset such as +02:00 fails to parse.
         */
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        private val FORMATTER: Formatter = object : Formatter {
            override fun parseMillis(text: String): Long {
                try {
                    return synchronized(dateFormat) {
                        dateFormat.parse(text).time
                    }
                } catch (e: ParseException) {
                    throw JsonSyntaxException(text, e)
                }
            }

            override fun formatMillis(millis: Long): String {
                return synchronized(dateFormat) {
                    dateFormat.format(java.lang.Long.valueOf(millis))
                }
            }
        }

        val defaultFormatter: Formatter
            get() = FORMATTER

        @JvmField
        val CREATOR: Parcelable.Creator<WDateTime> = object : Parcelable.Creator<WDateTime> {
            override fun newArray(size: Int): Array<WDateTime?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): WDateTime {
                return WDateTime(parcel)
            }
        }
    }

    constructor(inParcel: Parcel) : super(inParcel)
    constructor() : super()

    constructor(date: WDate, time: WTime) : super() {
        // Fields are taken as wall-clock values in this object's default zone, so toString, which
        // renders UTC, can show a different hour.
        this.set(time.second, time.minute, time.hour, date.monthDay, date.month, date.year)
        this.normalize(true)
    }

    override val formatter: Formatter
        get() = FORMATTER
}

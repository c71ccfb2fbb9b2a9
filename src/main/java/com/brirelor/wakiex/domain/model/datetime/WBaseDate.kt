/*
 * Base for date and time values built on android.text.format.Time and stored, compared and
 * parcelled as epoch milliseconds. Each subclass supplies a Formatter, and toString goes through
 * it. format(pattern) instead uses one SimpleDateFormat shared by all instances.
 */
package com.brirelor.wakiex.domain.model.datetime

import android.os.Parcel
import android.os.Parcelable
import android.text.format.Time
import java.text.SimpleDateFormat

abstract class WBaseDate<T : WBaseDate<T>> : Time, Comparable<T>, Parcelable {

    constructor() : super() {
        setToNow()
    }

    constructor(datetime: WBaseDate<*>) : super(datetime)

    constructor(parcel: Parcel) : super() {
        set(parcel.readLong())
    }

    abstract val formatter: Formatter

    final override fun compareTo(other: T): Int {
        return toMillis(false).compareTo(other.toMillis(false))
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun format(pattern: String): String {
        // The shared formatter is locked because applyPattern changes it; without the lock, a
        // concurrent call could format with another caller's pattern.
        synchronized(LOCALIZED_DATE_FORMAT) {
            LOCALIZED_DATE_FORMAT.applyPattern(pattern)
            return LOCALIZED_DATE_FORMAT.format(toMillis(false))
        }
    }

    final override fun toString(): String {
        return formatter.formatMillis(toMillis(false))
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(toMillis(false))
    }

    interface Formatter {

        fun parseMillis(text: String): Long

        fun formatMillis(millis: Long): String

    }

    companion object {
        private val LOCALIZED_DATE_FORMAT = SimpleDateFormat()
    }

}

/*
 * Holds the state of a topic rocket: whether it can be aborted, its start and end times and its
 * background. It moves this state through Android Parcels. All four fields are non-null, so
 * writeToParcel writes each one without a presence flag, and CREATOR reads them back in the same
 * order.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime

class TopicRocket(val canAbort: Boolean, val until: WDateTime, val startDate: WDateTime, val background: RocketBackground) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * equals and hashCode both use all four fields, and the exact class check means only
     * TopicRocket instances compare equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || TopicRocket::class.java != o.javaClass) return false
        val that = o as TopicRocket
        if (canAbort != that.canAbort) return false
        if (if (until != null) until != that.until else that.until != null) return false
        if (if (startDate != null) startDate != that.startDate else that.startDate != null) return false
        return if (background != null) background == that.background else that.background == null
    }

    override fun hashCode(): Int {
        var result = canAbort.hashCode()
        result = 31 * result + (until?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopicRocket(" +
                "canAbort=" + canAbort +
                ", until=" + until +
                ", startDate=" + startDate +
                ", background=" + background +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (canAbort) 1 else 0))
        // until is written before startDate. Both are WDateTime, so changing this order or the
        // read order would swap the two dates silently rather than fail.
        until.writeToParcel(dest, flags)
        startDate.writeToParcel(dest, flags)
        background.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicRocket?> = object : Parcelable.Creator<TopicRocket?> {
            override fun createFromParcel(`in`: Parcel): TopicRocket {
                // The argument order mirrors writeToParcel: the first WDateTime read becomes until
                // and the second becomes startDate.
                return TopicRocket(
                    `in`.readInt() != 0,
                    WDateTime.CREATOR.createFromParcel(`in`),
                    WDateTime.CREATOR.createFromParcel(`in`),
                    RocketBackground.CREATOR.createFromParcel(`in`),
                )
            }

            override fun newArray(size: Int): Array<TopicRocket?> {
                return arrayOfNulls(size)
            }
        }
    }
}

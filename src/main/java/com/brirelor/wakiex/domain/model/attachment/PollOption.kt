/*
 * Holds one poll option's title, vote count and rate, and writes them to and reads them from a
 * Parcel in that order.
 */
package com.brirelor.wakiex.domain.model.attachment

import android.os.Parcel
import android.os.Parcelable

/**
 * Model class that represents poll option.
 */
data class PollOption(

        /**
         * Option title
         */
        val title: String,

        /**
         * Votes count
         */
        val votes: Int,

        /**
         * Rate
         */
        val rate: Float

) : Parcelable {

    /**
     * A null title read from the parcel becomes an empty string; reads must stay in the order
     * writeToParcel writes title, votes and rate.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(votes)
        parcel.writeFloat(rate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PollOption> {
        override fun createFromParcel(parcel: Parcel): PollOption = PollOption(parcel)
        override fun newArray(size: Int): Array<PollOption?> = arrayOfNulls(size)
    }
}

/*
 * Carries an icon string with an optional value and guidelines URL, and moves all three across a
 * Parcel as plain strings in one fixed order: icon, value, then guidelinesUrl.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable

data class AutoTopic(

        val icon: String,

        // can be null
        val value: String?,

        val guidelinesUrl: String?

) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * The Parcel constructor reads the strings by position, so any change to this order must be
     * made there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(value)
        parcel.writeString(guidelinesUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AutoTopic> {
        override fun createFromParcel(parcel: Parcel): AutoTopic {
            return AutoTopic(parcel)
        }

        override fun newArray(size: Int): Array<AutoTopic?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds three required text fields and parcels them as strings, which the CREATOR reads back in
 * the same order.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable

data class SystemQuestionThanks(
    val emoji: String,
    val title: String,
    val subtitle: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(emoji)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemQuestionThanks> {
            // Reads follow the write order emoji, title, subtitle; a null string fails the !!
            // assertion.
            override fun createFromParcel(parcel: Parcel) = SystemQuestionThanks(
                emoji = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<SystemQuestionThanks>(size)
        }
    }

}

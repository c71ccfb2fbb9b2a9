/*
 * Describes a profile shape image by id and URL, with a premium flag. It moves through a Parcel in
 * the order id, url, premium int.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable

data class ProfileShape(
        val id: String,
        val url: String,
        val isPremium: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileShape> = object : Parcelable.Creator<ProfileShape> {
            // The positional arguments must follow writeToParcel's order, and any nonzero int
            // means premium.
            override fun createFromParcel(source: Parcel) = ProfileShape(
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0
            )
            override fun newArray(size: Int): Array<ProfileShape?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        // Written as 1 or 0 because the parcel stores the flag as an int.
        parcel.writeInt(if (isPremium) 1 else 0)
    }
}

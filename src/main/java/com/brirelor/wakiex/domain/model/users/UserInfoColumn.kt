/*
 * Holds a title and value pair of strings, parsed by Gson from the short JSON keys t and v, and
 * sends them through parcels as two strings in that order.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfoColumn(
        @SerializedName("t") val title: String,
        @SerializedName("v") val value: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
    }

    object Creator : Parcelable.Creator<UserInfoColumn> {
        /**
         * Reads title, then value; a null in either slot makes the !! throw, so both must be
         * written non-null.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoColumn = UserInfoColumn(
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<UserInfoColumn?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoColumn> = UserInfoColumn.Creator
    }

}

/*
 * A distance plus an optional Reason, parcelled as the int, a 0/1 marker, and the Reason name only
 * when the marker is 1.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable

data class DistanceToUser(
    val distance: Int,
    val reason: Reason?

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Reason.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(distance)
        if (reason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(reason.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Reason {
        TOO_CLOSE,
        USER_DENIED,
        SELF_DENIED,
        UNKNOWN
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's parcel code
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<DistanceToUser> {
        override fun createFromParcel(parcel: Parcel): DistanceToUser {
            return DistanceToUser(parcel)
        }

        override fun newArray(size: Int): Array<DistanceToUser?> {
            return arrayOfNulls(size)
        }
    }

}

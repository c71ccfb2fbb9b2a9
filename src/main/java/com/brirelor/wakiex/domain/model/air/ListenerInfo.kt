/*
 * Holds a listener's speaking status, who gave it, and an order string, and flattens them into an
 * Android Parcel. CREATOR rebuilds an instance by reading the fields back in exactly the order
 * writeToParcel wrote them.
 */
package com.brirelor.wakiex.domain.model.air

import android.os.Parcel
import android.os.Parcelable

data class ListenerInfo (
        val status: ListenerStatus?,
        val statusGivenBy: String?,
        val order: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
            status = parcel.readSerializable() as ListenerStatus?,
            statusGivenBy = parcel.readString(),
            order = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null status is written as a single 0 flag with no name. Otherwise it is written as 1
        // followed by the enum name, e.g. 1 then "SPEAK_INVITED".
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(statusGivenBy)
        parcel.writeString(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListenerInfo> {
        override fun createFromParcel(parcel: Parcel): ListenerInfo {
            // Reads the flag first and reads the name only when the flag is non-zero. An
            // unrecognised name makes valueOf throw.
            return ListenerInfo(
                    status = if (parcel.readInt() == 0) null else ListenerStatus.valueOf(parcel.readString()!!),
                    statusGivenBy = parcel.readString(),
                    order = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ListenerInfo?> {
            return arrayOfNulls(size)
        }
    }
}

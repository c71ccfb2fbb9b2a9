/*
 * Holds a count and a set flag that travel through an Android Parcel; the write side and the read
 * side must keep the same field order.
 */
package com.brirelor.wakiex.domain.model.mark

import android.os.Parcel
import android.os.Parcelable

data class Mark(
    var count: Int = 0,
    var isSet: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mark> = object : Parcelable.Creator<Mark> {
            override fun createFromParcel(inParcel: Parcel) = Mark(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<Mark>(size)
        }
    }

    private constructor(inParcel: Parcel): this() {
        count = inParcel.readInt()
        // Reads the int first, then the byte that was written as 1 or 0; any nonzero byte counts
        // as set.
        isSet = (inParcel.readByte() != 0.toByte())
    }

    override fun writeToParcel(into: Parcel, flags: Int) {
        into.writeInt(count)
        into.writeByte(if (isSet) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Holds a mutable like count and a set flag, parceled as two ints in a fixed order.
 */
package com.brirelor.wakiex.domain.model.mark

import android.os.Parcel
import android.os.Parcelable

data class LikeMark(
        var count: Int = 0,
        var isSet: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(if (isSet) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LikeMark> {
            // Reads follow the write order; isSet is true for any non-zero int, not only 1.
            override fun createFromParcel(parcel: Parcel) = LikeMark(
                    count = parcel.readInt(),
                    isSet = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<LikeMark>(size)
        }
    }

}

/*
 * Holds a mutable counter and two flags, parceled as three ints with each boolean written as 1 or
 * 0.
 */
package com.brirelor.wakiex.domain.model.mark

import android.os.Parcel
import android.os.Parcelable

data class FeaturingMark(
    var count: Int = 0,
    var isSet: Boolean = false,
    var canStop: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // Booleans go out as 1 or 0 because they are stored here as plain ints.
        dest.writeInt(if (isSet) 1 else 0)
        dest.writeInt(if (canStop) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeaturingMark> {
            // Reads must follow the order count, isSet, canStop; any non-zero int decodes as true.
            override fun createFromParcel(parcel: Parcel) = FeaturingMark(
                count = parcel.readInt(),
                isSet = parcel.readInt() != 0,
                canStop = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<FeaturingMark>(size)
        }
    }

}

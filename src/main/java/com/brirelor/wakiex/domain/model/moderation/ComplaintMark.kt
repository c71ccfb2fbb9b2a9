/*
 * Holds a complaint count, optional text and four flags for one item, and can travel through an
 * Android Parcel. writeToParcel writes the count, the text, then each boolean as 1 or 0. The
 * Creator reads them back in that order, and any nonzero int becomes true.
 */
package com.brirelor.wakiex.domain.model.moderation

import android.os.Parcel
import android.os.Parcelable

data class ComplaintMark(
        var count: Int = 0,
        var text: String? = null,
        var isSet: Boolean = false,
        var isHidden: Boolean = false,
        var isHiddenByOwner: Boolean = false,
        var isDeletedByModer: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this write order the same as the read order in createFromParcel, or every later field
     * restores shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(text)
        parcel.writeInt(if (isSet) 1 else 0)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(if (isHiddenByOwner) 1 else 0)
        parcel.writeInt(if (isDeletedByModer) 1 else 0)
    }

    class Creator : Parcelable.Creator<ComplaintMark> {
        override fun createFromParcel(parcel: Parcel): ComplaintMark {
            return ComplaintMark(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ComplaintMark?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintMark> = Creator()
    }
}

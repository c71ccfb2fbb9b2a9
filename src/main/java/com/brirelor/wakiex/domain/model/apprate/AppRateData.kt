/*
 * Carries a set of rating-prompt flags and a trigger string as a Parcelable entity. Poko generates
 * equals, hashCode and toString from the constructor properties. The write and read sides below
 * must keep the same field order.
 */
package com.brirelor.wakiex.domain.model.apprate

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity

import dev.drewhamilton.poko.Poko

@Poko
class AppRateData(
        override val id: String,
        val showFakeStars: Boolean,
        val showLikePopup: Boolean,
        val showRatePopup: Boolean,
        val trigger: String
) : Entity, Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id, then the three flags as 1 or 0, then trigger. createFromParcel reads in exactly
     * this order, so adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (showFakeStars) 1 else 0)
        dest.writeInt(if (showLikePopup) 1 else 0)
        dest.writeInt(if (showRatePopup) 1 else 0)
        dest.writeString(trigger)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppRateData> = object : Parcelable.Creator<AppRateData> {
            // Any non-zero int reads back as true. A null parcel or a null string throws here
            // rather than building a partial object.
            override fun createFromParcel(parcel: Parcel?) = AppRateData(
                    parcel!!.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AppRateData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

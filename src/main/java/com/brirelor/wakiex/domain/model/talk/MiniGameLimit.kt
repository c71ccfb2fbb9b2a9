/*
 * Holds a play limit: current and maximum amounts, the time of the next increase if any, and an
 * increase interval. Gson maps the first three from snake_case keys. The Parcel constructor and
 * writeToParcel must use the same field order: int, int, WDateTime, int.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.datetime.WDateTime

class MiniGameLimit(

    @SerializedName("current_limit")
    val currentAmount: Int,
    @SerializedName("maximum_limit")
    val maximumAmount: Int,
    @SerializedName("next_increase_date")
    val willAvailableAt: WDateTime?,
    val increaseInterval: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Any change on one side alone puts values
     * into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<WDateTime>(WDateTime::class.java.classLoader),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentAmount)
        parcel.writeInt(maximumAmount)
        // A null willAvailableAt is written as a null marker, which readParcelable turns back into
        // null.
        parcel.writeParcelable(willAvailableAt, flags)
        parcel.writeInt(increaseInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static creator field when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<MiniGameLimit> {
        override fun createFromParcel(parcel: Parcel): MiniGameLimit {
            return MiniGameLimit(parcel)
        }

        override fun newArray(size: Int): Array<MiniGameLimit?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Describes a rocket background by id, name and cost, and carries it through Android parcels by
 * writing the three fields in declaration order and reading them back in that same order.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable

data class RocketBackground(
    val id: String,
    val name: String,
    val cost: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeInt(cost)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RocketBackground> {
            override fun createFromParcel(parcel: Parcel): RocketBackground {
                // Both strings are asserted non-null, so a parcel holding a null id or name throws
                // here.
                return RocketBackground(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<RocketBackground?> {
                return arrayOfNulls(size)
            }
        }
    }
}

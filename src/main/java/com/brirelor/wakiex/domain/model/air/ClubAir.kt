/*
 * Holds a club's air permissions, a potential value and its current Air, if any. It parcels them
 * in a fixed order that Creator reads back.
 */
package com.brirelor.wakiex.domain.model.air

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity

data class ClubAir(
        override val id: String,
        private val canListen: Boolean,
        val canStartAir: Boolean,
        val potential: Int,
        var air: Air?
): Parcelable, Entity {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Booleans are stored as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (canListen) 1 else 0)
        parcel.writeInt(if (canStartAir) 1 else 0)
        parcel.writeInt(potential)
        // The nested Air is written inline after a 0/1 flag rather than through writeParcelable,
        // so the reader uses Air.CREATOR directly.
        parcel.writeInt(if (air == null) 0 else 1)
        air?.writeToParcel(parcel, flags)
    }

    internal class Creator: Parcelable.Creator<ClubAir> {

        override fun createFromParcel(source: Parcel): ClubAir = ClubAir(
                id = source.readString()!!,
                canListen = source.readInt() != 0,
                canStartAir = source.readInt() != 0,
                potential = source.readInt(),
                air = if (source.readInt() == 0) null else Air.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<ClubAir?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubAir> = Creator()
    }

}

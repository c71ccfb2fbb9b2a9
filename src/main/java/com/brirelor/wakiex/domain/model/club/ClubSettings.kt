/*
 * Pairs a club id and slug with that club's ClubAbility and parcels them as one flat record.
 * Equality, hashing and toString come from the data class.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity

data class ClubSettings(
        override val id: String,
        val slug: String,
        val ability: ClubAbility
) : Entity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(slug)
        // Writes ability inline, without a class-name header. Reading must therefore call
        // ClubAbility.CREATOR directly at this same position, as createFromParcel does.
        ability.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ClubSettings> {
        override fun createFromParcel(parcel: Parcel): ClubSettings {
            return ClubSettings(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ClubAbility.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClubSettings?> = arrayOfNulls(size)
    }
}

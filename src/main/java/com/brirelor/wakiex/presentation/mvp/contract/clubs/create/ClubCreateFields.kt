/*
 * Holds the editable fields of a club being created and implements Parcelable, so an instance can
 * be written to and rebuilt from a Parcel.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs.create

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.domain.model.users.UserLanguage

class ClubCreateFields(
    var name: String,
    val language: UserLanguage,
    var description: String,
    var clubType: ClubType
): Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other corrupts every field after it. The !! and the cast throw if a value is
     * missing or has another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(UserLanguage::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readSerializable() as ClubType
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(language, flags)
        parcel.writeString(description)
        parcel.writeSerializable(clubType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClubCreateFields> {
        override fun createFromParcel(parcel: Parcel): ClubCreateFields {
            return ClubCreateFields(parcel)
        }

        override fun newArray(size: Int): Array<ClubCreateFields?> {
            return arrayOfNulls(size)
        }
    }
}

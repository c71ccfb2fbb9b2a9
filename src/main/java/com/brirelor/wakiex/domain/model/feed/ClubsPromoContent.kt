/*
 * Holds a list of club items and copies it through a Parcel as a count followed by each item,
 * written with writeParcelable.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.club.ClubItemExtended

data class ClubsPromoContent(var clubs: List<ClubItemExtended>) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ClubsPromoContent> {

            override fun createFromParcel(parcel: Parcel): ClubsPromoContent {
                return ClubsPromoContent(
                    clubs = MutableList(parcel.readInt()) { parcel.readParcelable<ClubItemExtended>(ClubsPromoContent::class.java.classLoader)!! }
                )
            }

            override fun newArray(size: Int): Array<ClubsPromoContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(clubs.size)
            clubs.forEach { writeParcelable(it, flags) }
        }
    }
}

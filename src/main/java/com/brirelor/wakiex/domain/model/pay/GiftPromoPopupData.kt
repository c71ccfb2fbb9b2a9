/*
 * Holds the content of a popup that promotes a gift: its texts, the author User and the Gift
 * itself, parcelled field by field. The gift is written inline with Gift.writeToParcel rather than
 * writeParcelable, so no class header precedes it. For that reason createFromParcel has to read it
 * directly with Gift.CREATOR, and it must stay the last field on both sides.
 */
package com.brirelor.wakiex.domain.model.pay

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.users.User

data class GiftPromoPopupData(
        val scenario: String,
        val title: String,
        var author: User,
        val text: String?,
        val button: String,
        val gift: Gift
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(scenario)
            writeString(title)
            writeParcelable(author, flags)
            writeString(text)
            writeString(button)
            gift.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftPromoPopupData> {

            override fun createFromParcel(parcel: Parcel): GiftPromoPopupData = parcel.run {
                GiftPromoPopupData(
                        scenario = readString()!!,
                        title = readString()!!,
                        author = readParcelable<User>(GiftPromoPopupData::class.java.classLoader)!!,
                        text = readString(),
                        button = readString()!!,
                        gift = Gift.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GiftPromoPopupData?> = arrayOfNulls(size)
        }
    }
}

/*
 * Describes a received gift, with an id, text, an author User and a Gift, and passes it through a
 * Parcel. Fields go in the order id, text, author, gift. The author goes through writeParcelable,
 * which also records its class, while the gift is written inline, so the reader must call
 * Gift.CREATOR itself at that exact point.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User

data class GiftGot(
        override val id: String,
        val text: String,
        val author: User,
        val gift: Gift) : Entity {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftGot> {
            override fun createFromParcel(parcel: Parcel): GiftGot {
                return GiftGot(
                    id = parcel.readString(),
                    text = parcel.readString(),
                    author = parcel.readParcelable(GiftGot::class.java.classLoader)!!,
                    gift = Gift.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GiftGot?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(text)
            writeParcelable(author, flags)
            gift.writeToParcel(this, flags)
        }
    }
}

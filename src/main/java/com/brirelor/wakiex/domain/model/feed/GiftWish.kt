/*
 * Describes a wished gift, with the same fields and Parcel layout as a received one: id, text, the
 * author as a self-describing parcelable, then the gift written inline. Because the gift carries
 * no class marker, createFromParcel has to call Gift.CREATOR right after the author, keeping
 * writeToParcel's order.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User

data class GiftWish(
        override val id: String,
        val text: String,
        val author: User,
        val gift: Gift) : Entity {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftWish> {
            override fun createFromParcel(parcel: Parcel): GiftWish {
                return GiftWish(
                    id = parcel.readString(),
                    text = parcel.readString(),
                    author = parcel.readParcelable(GiftWish::class.java.classLoader)!!,
                    gift = Gift.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GiftWish?> {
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

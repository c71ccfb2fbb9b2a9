/*
 * Pairs an ID and a FavUser with optional created and confirmed times and a boolean flag, and
 * sends them through Android parcels. Each optional date is preceded by an int flag, and Creator
 * reads the id, the user, both dates and the flag in the same order that writeToParcel writes
 * them.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class UserFav(
    val id: String,
    val user: FavUser,
    private val created: WDateTime?,
    val confirmed: WDateTime?,
    val isRequest: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(user, flags)

        // A 0 means no date follows; a 1 means the WDateTime's own parcel data follows, which
        // Creator reads with WDateTime.CREATOR.
        if (created == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            created.writeToParcel(dest, flags)
        }

        if (confirmed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            confirmed.writeToParcel(dest, flags)
        }

        // Stored as an int, and any non-zero value reads back as true.
        dest.writeInt(if (isRequest) 1 else 0)
    }

    object Creator : Parcelable.Creator<UserFav> {
        override fun createFromParcel(parcel: Parcel): UserFav {
            val id = parcel.readString()!!
            val user = parcel.readParcelable<FavUser>(UserFav::class.java.classLoader)!!

            val startDate = when (parcel.readInt()) {
                0 -> null
                else -> WDateTime.CREATOR.createFromParcel(parcel)
            }

            val endDate = when (parcel.readInt()) {
                0 -> null
                else -> WDateTime.CREATOR.createFromParcel(parcel)
            }

            val isAccepted = parcel.readInt() != 0

            return UserFav(id, user, startDate, endDate, isAccepted)
        }

        override fun newArray(size: Int): Array<UserFav?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserFav> = UserFav.Creator

        /**
         * Returns a copy with confirmed cleared, leaving created and every other field as it was.
         */
        fun copyWithoutConfirmed(userFav: UserFav): UserFav {
            return userFav.copy(confirmed = null)
        }
    }
}

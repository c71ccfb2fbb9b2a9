/*
 * Pairs an ID and a blocked User with an optional creation time, and passes them through Android
 * parcels; Creator reads the fields back in the same order that writeToParcel writes them.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class UserBlock(
    val id: String,
    val user: User,
    val created: WDateTime?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(user, flags)

        // An int flag marks whether a WDateTime follows, so Creator reads the date only when the
        // flag is non-zero.
        if (created == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            created.writeToParcel(dest, flags)
        }
    }

    object Creator : Parcelable.Creator<UserBlock> {
        override fun createFromParcel(parcel: Parcel): UserBlock {
            // The !! makes reading throw if the id or the user was written as null.
            val id = parcel.readString()!!
            val user = parcel.readParcelable<User>(UserBlock::class.java.classLoader)!!

            val startDate = when (parcel.readInt()) {
                0 -> null
                else -> WDateTime.CREATOR.createFromParcel(parcel)
            }

            return UserBlock(id, user, startDate)
        }

        override fun newArray(size: Int): Array<UserBlock?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserBlock> = UserBlock.Creator

        /**
         * Returns a copy with created set to null, leaving the given block unchanged.
         */
        fun copyWithoutCreated(userBlock: UserBlock): UserBlock {
            return userBlock.copy(created = null)
        }
    }
}

/*
 * Pairs a muted-entry id with the User it refers to and an optional creation time, and moves all
 * three through a Parcel. The write order is id, then user, then a 0/1 int that is followed by the
 * WDateTime only when it is present. CREATOR reads back in exactly that order.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class MutedUser(
        val id: String,
        val user: User,
        val created: WDateTime?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeParcelable(user, flags)
            // a leading flag tells whether the creation date follows
            if (created == null) {
                writeInt(0)
            } else {
                writeInt(1)
                created.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutedUser> = object : Parcelable.Creator<MutedUser> {
            // The User is read with MutedUser's class loader, and the int decides whether a
            // WDateTime follows, matching the flag written above.
            override fun createFromParcel(source: Parcel) = MutedUser(
                    source.readString(),
                    source.readParcelable<User>(MutedUser::class.java.classLoader),
                    if (source.readInt() == 0) null else WDateTime.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<MutedUser?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun copyWithCreated(user: MutedUser, created: WDateTime?)
                = MutedUser(user.id, user.user, created)
    }
}

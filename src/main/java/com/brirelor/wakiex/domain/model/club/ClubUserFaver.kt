/*
 * Holds a user and that user's optional club link, and lets Android parcel it field by field. The
 * constructor reads back in the same order that writeToParcel writes: the id, then the user as a
 * nested Parcelable, then an int flag. A flag of 0 means there is no userClub, and 1 means its
 * fields follow.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.users.User

data class ClubUserFaver(
        override val id: String,
        val user: User,
        val userClub: UserClub?
) : Entity, Parcelable {

    /**
     * If the id or user reads back as null, the !! throws instead of building a partial object.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<User>(ClubUserFaver::class.java.classLoader)!!,
            if (source.readInt() == 0) null else UserClub.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(user, flags)
        if (userClub == null) writeInt(0) else {
            writeInt(1)
            userClub.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubUserFaver> = object : Parcelable.Creator<ClubUserFaver> {
            override fun createFromParcel(source: Parcel): ClubUserFaver = ClubUserFaver(source)
            override fun newArray(size: Int): Array<ClubUserFaver?> = arrayOfNulls(size)
        }
    }
}

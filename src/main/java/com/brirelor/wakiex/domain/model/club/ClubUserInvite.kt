/*
 * Holds a user, an optional club link and an invite status, parcelled as id, user, flagged
 * optional userClub, then the status name. Reads and writes must stay in this order. A Parcel has
 * no field tags, so a shift on one side makes every later read come out wrong.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.users.User

data class ClubUserInvite(
        override val id: String,
        val user: User,
        val userClub: UserClub?,
        val status: ClubUserInviteStatus
) : Entity, Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readParcelable<User>(ClubUserInvite::class.java.classLoader)!!,
        if (source.readInt() == 0) null else UserClub.CREATOR.createFromParcel(source),
        ClubUserInviteStatus.valueOf(source.readString()!!)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(user, flags)
        if (userClub == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userClub.writeToParcel(this, flags)
        }
        // The status is written as its enum name, so if a constant is renamed between write and
        // read, valueOf throws IllegalArgumentException.
        writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubUserInvite> = object : Parcelable.Creator<ClubUserInvite> {
            override fun createFromParcel(source: Parcel): ClubUserInvite = ClubUserInvite(source)
            override fun newArray(size: Int): Array<ClubUserInvite?> = arrayOfNulls(size)
        }
    }
}

/*
 * Describes a club member: the user, an optional club link, and an optional inviter and accepter.
 * Parcelling writes the id and user, then the three nullable parts. Each part is an int flag,
 * followed by the part's own fields only when the flag is 1. The constructor reads the three flags
 * in the same order, so swapping inviter and accepter on one side alone would silently exchange
 * them.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.users.User

data class ClubUserMember(
        override val id: String,
        val user: User,
        val userClub: UserClub?,
        val inviter: UserClubActor?,
        val accepter: UserClubActor?
) : Entity, Parcelable {

    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readParcelable<User>(ClubUserMember::class.java.classLoader)!!,
            if (source.readInt() == 0) null else UserClub.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else UserClubActor.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else UserClubActor.CREATOR.createFromParcel(source)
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
        // Each nullable part writes its flag just before its body. A null inviter therefore takes
        // one four-byte int, and the accepter flag follows it directly.
        if (inviter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            inviter.writeToParcel(this, flags)
        }
        if (accepter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            accepter.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubUserMember> = object : Parcelable.Creator<ClubUserMember> {
            override fun createFromParcel(source: Parcel): ClubUserMember = ClubUserMember(source)
            override fun newArray(size: Int): Array<ClubUserMember?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a pending member: the user, a required club link, an optional inviter, an answer string
 * and a creation time. userClub and created have no null flag and are written directly through
 * their own writeToParcel. Only inviter carries a 0/1 flag. The constructor reads everything back
 * in the same sequence.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.User

data class ClubUserPotentialMember(
        override val id: String,
        val user: User,
        val userClub: UserClub,
        val inviter: UserClubActor?,
        val answer: String,
        val created: WDateTime
) : Entity, Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readParcelable<User>(ClubUserPotentialMember::class.java.classLoader)!!,
        UserClub.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else UserClubActor.CREATOR.createFromParcel(source),
        source.readString()!!,
        WDateTime.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeParcelable(user, flags)
        // userClub is non-null here, so no flag comes before it and the reader calls
        // UserClub.CREATOR straight away.
        userClub.writeToParcel(this, flags)
        if (inviter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            inviter.writeToParcel(this, flags)
        }
        writeString(answer)
        // created is written last, after answer, to match the final WDateTime.CREATOR read in the
        // constructor.
        created.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubUserPotentialMember> = object : Parcelable.Creator<ClubUserPotentialMember> {
            override fun createFromParcel(source: Parcel): ClubUserPotentialMember = ClubUserPotentialMember(source)
            override fun newArray(size: Int): Array<ClubUserPotentialMember?> = arrayOfNulls(size)
        }
    }
}

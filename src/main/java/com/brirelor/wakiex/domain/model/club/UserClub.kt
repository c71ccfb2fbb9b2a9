/*
 * Holds one user's membership record for a club and converts it to and from an Android Parcel.
 * Role checks test whether the roles list contains a role, so a user can hold several roles at
 * once, such as admin and owner. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: the two ids, then a role count followed by the role names, then the
 * status, joined, settings and inviter fields, each behind a 0/1 presence int, and finally answer
 * and ability. Nested values are written by their own writeToParcel and read back through their
 * CREATORs.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class UserClub(
        override val id: String,
        val clubId: String,
        val roles: ArrayList<UserClubRole>,
        val status: UserClubStatus?,
        val isBlocked: Boolean,
        val joined: WDateTime?,
        var settings: UserClubSettings?,
        val inviter: UserClubActor?,
        val answer: String?,
        val ability: UserClubAbility

) : Entity, Parcelable {

    fun isFaver(): Boolean {
        return roles.contains(UserClubRole.FAVER)
    }

    fun isMember(): Boolean {
        return roles.contains(UserClubRole.MEMBER)
    }

    fun isAdmin(): Boolean {
        return roles.contains(UserClubRole.ADMIN)
    }

    fun isOwner(): Boolean {
        return roles.contains(UserClubRole.OWNER)
    }

    /**
     * Returns false when status is null.
     */
    fun isSuperinvited(): Boolean {
        return status == UserClubStatus.SUPERINVITED
    }

    /**
     * Reads must mirror writeToParcel step for step, or every later field is misread. For example,
     * roles [MEMBER, ADMIN] are stored as 2, "MEMBER", "ADMIN". A role or status name with no
     * matching enum constant makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<UserClubRole>().also { list ->
                parcel.readInt().let { count -> repeat(count) { list.add(UserClubRole.valueOf(parcel.readString()!!)) } }
            },
            if (parcel.readInt() == 0) null else UserClubStatus.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else WDateTime.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UserClubSettings.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else UserClubActor.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            UserClubAbility.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(clubId)
        parcel.writeInt(roles.size)
        roles.forEach { role -> parcel.writeString(role.name) }
        // A 0 flag marks null and nothing follows it. A 1 flag is followed by the value, which
        // lets the reader skip absent fields.
        status.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeInt(if (isBlocked) 1 else 0)
        joined.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        settings.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        inviter.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Needs no presence flag, since writeString accepts null and readString returns it as
        // null.
        parcel.writeString(answer)
        ability.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcel looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserClub> {
            override fun createFromParcel(parcel: Parcel): UserClub {
                return UserClub(parcel)
            }

            override fun newArray(size: Int): Array<UserClub?> {
                return arrayOfNulls(size)
            }
        }
    }
}

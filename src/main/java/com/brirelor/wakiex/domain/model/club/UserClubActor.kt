/*
 * Describes another club user, such as the one who sent an invitation, by id, name and roles. It
 * writes these to a Parcel in the same order its Parcel constructor reads them back, with the
 * roles stored as a count followed by constant names.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity

class UserClubActor(
        override val id: String,
        val name: String,
        val roles: ArrayList<UserClubRole>

) : Entity, Parcelable {

    /**
     * A null id or name fails the !! check, and a role name with no matching constant makes
     * valueOf throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            ArrayList<UserClubRole>().also { list -> parcel.readInt().let { count -> repeat(count) { list.add(UserClubRole.valueOf(parcel.readString()!!)) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(roles.size)
        roles.forEach { role -> parcel.writeString(role.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Roles are checked by list containment, so isAdmin and isOwner can both be true for the same
     * actor.
     */
    fun isMember(): Boolean {
        return roles.contains(UserClubRole.MEMBER)
    }

    fun isAdmin(): Boolean {
        return roles.contains(UserClubRole.ADMIN)
    }

    fun isOwner(): Boolean {
        return roles.contains(UserClubRole.OWNER)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserClubActor> {
            override fun createFromParcel(parcel: Parcel): UserClubActor {
                return UserClubActor(parcel)
            }

            override fun newArray(size: Int): Array<UserClubActor?> {
                return arrayOfNulls(size)
            }
        }
    }
}

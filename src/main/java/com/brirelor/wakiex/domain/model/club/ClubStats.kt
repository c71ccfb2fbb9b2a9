/*
 * Holds a club's member and favourite counts and parcels them as two ints, members first, with
 * createFromParcel reading them in that order. Equality and hashing cover both counts.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable

class ClubStats(
        var members: Int,
        val faves: Int
) : Parcelable {

    /**
     * Reads members live, so it reflects any later change to that reassignable count.
     */
    val clubMemberCount: Int get() = members

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubStats) return false

        if (members != other.members) return false
        if (faves != other.faves) return false

        return true
    }

    override fun hashCode(): Int {
        // members is reassignable and hashed, so changing it after the object is stored in a
        // hash-based collection alters its hashCode.
        var result = members.hashCode()
        result = 31 * result + faves.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClubStats(members=$members, faves=$faves)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(members)
        parcel.writeInt(faves)
    }

    companion object CREATOR : Parcelable.Creator<ClubStats> {
        override fun createFromParcel(parcel: Parcel): ClubStats {
            return ClubStats(
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ClubStats?> = arrayOfNulls(size)
    }
}

/*
 * Holds a rating value with its count and talksToRating, all read-only, and carries them through a
 * Parcel. writeToParcel and createFromParcel handle value, count and talksToRating in that same
 * order, so the two must change together. Equality and hashing cover all three fields.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable

class UserRating(
        val value: Float,
        val count: Int,
        val talksToRating: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRating) return false

        // The Float field is compared with compareTo rather than ==.
        if (value.compareTo(other.value) != 0) return false
        if (count != other.count) return false
        if (talksToRating != other.talksToRating) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + count
        result = 31 * result + talksToRating
        return result
    }

    override fun toString(): String {
        return "UserRating(value=$value, count=$count, talksToRating=$talksToRating)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(value)
        dest.writeInt(count)
        dest.writeInt(talksToRating)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<UserRating> {

        override fun createFromParcel(inParcel: Parcel): UserRating {
            return UserRating(inParcel.readFloat(), inParcel.readInt(), inParcel.readInt())
        }

        override fun newArray(size: Int): Array<UserRating?> {
            return arrayOfNulls(size)
        }
    }
}

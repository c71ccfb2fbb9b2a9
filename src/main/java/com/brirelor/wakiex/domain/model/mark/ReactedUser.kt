/*
 * Holds a user id, an optional avatar URL template and an optional gender. An instance can be
 * built from a Profile, and it parcels with a presence flag ahead of the nullable gender.
 */
package com.brirelor.wakiex.domain.model.mark

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.Profile

data class ReactedUser(
    val userId: String,
    val url: String?,
    val gender: Gender?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        // writeString accepts null, and readString on the read side returns it as null.
        dest.writeString(url)
        // A 0/1 flag tells the reader whether a gender name string follows.
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(gender.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReactedUser> {
            override fun createFromParcel(parcel: Parcel) = ReactedUser(
                userId = parcel.readString()!!,
                url = parcel.readString(),
                gender = if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReactedUser>(size)
        }

        fun fromProfile(profile: Profile): ReactedUser {
            return ReactedUser(
                userId = profile.id,
                url = profile.avatar,
                gender = profile.gender
            )
        }

        private const val SIZE_AVATAR_SMALL = "80"
    }

    /**
     * Replaces the {size} placeholder with 80, so "avatar_{size}.png" becomes "avatar_80.png"; a
     * null url stays null.
     */
    val smallAvatarUrl get() = url?.replace("{size}", SIZE_AVATAR_SMALL)
}

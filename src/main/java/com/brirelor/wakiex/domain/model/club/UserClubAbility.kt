/*
 * Wraps one flag that tells whether the user may superinvite, stored in a Parcel as a single int.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable

data class UserClubAbility(
        val canSuperinvite: Boolean

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (canSuperinvite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserClubAbility> {

            override fun createFromParcel(parcel: Parcel): UserClubAbility {
                // Any nonzero int reads back as true, although writeToParcel only ever writes 1 or
                // 0.
                return UserClubAbility(
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserClubAbility?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds three mutable notification switches for one club membership. They are written to a Parcel
 * as three 0/1 ints in a fixed order, and UserClub writes them behind its own presence flag.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable

data class UserClubSettings(
        var notifyNewChat: Boolean,
        var notifyNewTopic: Boolean,
        var notifyLiveTalks: Boolean

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (notifyNewChat) 1 else 0)
        parcel.writeInt(if (notifyNewTopic) 1 else 0)
        parcel.writeInt(if (notifyLiveTalks) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserClubSettings> {
            override fun createFromParcel(parcel: Parcel): UserClubSettings {
                // Arguments follow the write order of new chat, new topic, then live talks, so
                // swapping two of them would silently exchange those settings.
                return UserClubSettings(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserClubSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}

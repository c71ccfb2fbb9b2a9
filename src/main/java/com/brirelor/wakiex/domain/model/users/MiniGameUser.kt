/*
 * Extends User's parcel form with two boolean flags, each written as one byte after User's own
 * fields; the reading constructor must read them back in that same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable

class MiniGameUser : User {
    var isPrivateSetting = false
    var isChatAllowed = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte((if (isPrivateSetting) 1 else 0).toByte())
        parcel.writeByte((if (isChatAllowed) 1 else 0).toByte())
    }

    protected constructor(inParcel: Parcel) : super(inParcel) {
        // Any byte above zero reads as true, though writeToParcel only ever writes 1 or 0.
        isPrivateSetting = inParcel.readByte() > 0
        isChatAllowed = inParcel.readByte() > 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniGameUser> = object : Parcelable.Creator<MiniGameUser> {
            override fun createFromParcel(inParcel: Parcel): MiniGameUser {
                return MiniGameUser(inParcel)
            }

            override fun newArray(size: Int): Array<MiniGameUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * A User with an optional about text that it parcels after User's own fields. Each constructor
 * leaves reading and writing User data to the superclass, so about always comes last in the
 * parcel.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable

open class ExtendedUser : User {

    var about: String? = null
        /**
         * Only this class can assign about, and only the parcel constructor does so.
         */
        private set

    constructor(id: String) : super(id)

    /**
     * super reads User's fields first, so about must be the last value read, matching
     * writeToParcel.
     */
    constructor(inParcel: Parcel) : super(inParcel) {
        this.about = inParcel.readString()
    }

    /**
     * Compares the exact class, the fields from User, and about.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact-class check: an ExtendedUser is never equal to a FavUser, even with identical
        // shared fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ExtendedUser

        if (about != other.about) return false

        return true
    }

    /**
     * Combines the User hash with about, the same fields equals compares; a null about adds 0.
     */
    override fun hashCode(): Int {
        return 31 * super.hashCode() + (about?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ExtendedUser(about=$about) ${super.toString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(about)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedUser> = object : Parcelable.Creator<ExtendedUser> {
            override fun createFromParcel(parcel: Parcel): ExtendedUser {
                return ExtendedUser(parcel)
            }

            override fun newArray(size: Int): Array<ExtendedUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}

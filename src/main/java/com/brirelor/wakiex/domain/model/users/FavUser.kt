/*
 * An ExtendedUser with optional Stats and two flags that Gson fills from snake-case keys. Its
 * parcel data is appended after ExtendedUser's: Stats via writeParcelable, then one byte per flag,
 * and the parcel constructor reads them back in that order. equals, hashCode and toString add
 * these three fields to the inherited ones.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class FavUser : ExtendedUser {

    var stats: Stats? = null

    @SerializedName("is_fave_confirmation_needed")
    var hasFavRequest = false

    @SerializedName("is_private")
    var isPrivate = false

    constructor(id: String) : super(id)

    constructor(inParcel: Parcel) : super(inParcel) {
        // Stats' class loader is passed so the class named in the parcel can be resolved; a null
        // stats written by writeParcelable comes back as null.
        this.stats = inParcel.readParcelable<Stats>(Stats::class.java.classLoader)
        // Any positive byte counts as true; writeToParcel only writes 1 or 0.
        this.hasFavRequest = inParcel.readByte() > 0
        this.isPrivate = inParcel.readByte() > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FavUser

        if (hasFavRequest != other.hasFavRequest) return false
        if (isPrivate != other.isPrivate) return false
        if (stats != other.stats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + hasFavRequest.hashCode()
        result = 31 * result + isPrivate.hashCode()
        // Fields are mixed in from the same set that equals compares; a null stats adds 0.
        result = 31 * result + (stats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavUser(stats=$stats, hasFavRequest=$hasFavRequest, private=$isPrivate) ${super.toString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(stats, flags)
        parcel.writeByte((if (hasFavRequest) 1 else 0).toByte())
        parcel.writeByte((if (isPrivate) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavUser> = object : Parcelable.Creator<FavUser> {
            override fun createFromParcel(parcel: Parcel): FavUser {
                return FavUser(parcel)
            }

            override fun newArray(size: Int): Array<FavUser?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Holds a user's five counters and parcels them as five ints. faves and faved are var, so they can
 * change in place, while topics, clubs and profileClubs are fixed after construction; all five
 * default to 0.
 */
package com.brirelor.wakiex.domain.model.users

import android.os.Parcel
import android.os.Parcelable

data class Stats(
        var faves: Int = 0,
        var faved: Int = 0,
        val topics: Int = 0,
        val clubs: Int = 0,
        val profileClubs: Int = 0
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Stats> = object : Parcelable.Creator<Stats> {
            // Reads five ints by position, in the order writeToParcel writes them: faves, faved,
            // topics, clubs, profileClubs. For example, 3, 5, 0, 2, 1 return to the same fields,
            // and reordering either side would silently swap values.
            override fun createFromParcel(source: Parcel): Stats = Stats(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt())
            override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(faves)
            writeInt(faved)
            writeInt(topics)
            // clubs is parceled and, as a data-class property, part of equals.
            writeInt(clubs)
            writeInt(profileClubs)
        }
    }
}

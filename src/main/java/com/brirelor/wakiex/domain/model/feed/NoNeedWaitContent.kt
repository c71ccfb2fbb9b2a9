/*
 * Wraps a single id as an Entity and passes it through a Parcel as one string.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity

data class NoNeedWaitContent(override val id: String) : Entity {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoNeedWaitContent> {

            override fun createFromParcel(parcel: Parcel): NoNeedWaitContent {
                // Reads the single string that writeToParcel writes; nothing else is stored in the
                // parcel for this object.
                return NoNeedWaitContent(parcel.readString())
            }

            override fun newArray(size: Int): Array<NoNeedWaitContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}

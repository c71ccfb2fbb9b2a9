/*
 * Holds an id and a text as an Entity and moves both through a Parcel as two strings in that
 * order.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity

data class SuggestedTopic(
        override val id: String,
        val text: String) : Entity {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SuggestedTopic> {

            override fun createFromParcel(parcel: Parcel): SuggestedTopic {
                return SuggestedTopic(
                    id = parcel.readString(),
                    text = parcel.readString())
            }

            override fun newArray(size: Int): Array<SuggestedTopic?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order id, then text, must match createFromParcel, which reads the strings back by
     * position with no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(text)
        }
    }
}

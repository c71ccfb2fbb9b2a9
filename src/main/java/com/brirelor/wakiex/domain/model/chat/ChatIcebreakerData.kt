/*
 * Pairs a title with a list of icebreakers and serializes both through a Parcel: the title first,
 * then the item count, then each Icebreaker's own fields.
 */
package com.brirelor.wakiex.domain.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatIcebreakerData(

        val title: String,
        val items: List<Icebreaker>

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(title)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatIcebreakerData> {
        override fun createFromParcel(parcel: Parcel): ChatIcebreakerData {
            return ChatIcebreakerData(
                    title = parcel.readString(),
                    items = mutableListOf<Icebreaker>().apply {
                        // The count written before the items decides how many Icebreaker records
                        // are read; a count of zero yields an empty list.
                        val count = parcel.readInt()
                        repeat(count) {
                            add(Icebreaker.CREATOR.createFromParcel(parcel))
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ChatIcebreakerData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a boost carousel: a header, an optional title and texts, a list of suggested topics and
 * mutable selection state in checkedId, isLoading, isChoosing and waitText. It is parcelled by
 * hand: writeToParcel writes each field in a fixed order, and createFromParcel reads them back in
 * that same order.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity

data class CarouselBoostContent(
        override val id: String,
        val title: String?,
        val header: String,
        val topics: List<SuggestedTopic>,
        val cannotSwipeText: String?,
        var checkedId: String?,
        var isLoading: Boolean?,
        var isChoosing: Boolean?,
        var waitText: String? = null
) : Entity {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(header)
        // The count goes first so the reader knows how many topic records follow; for example, two
        // topics write 2 and then two inline records.
        dest.writeInt(topics.size)
        for (topic in topics) topic.writeToParcel(dest, flags)
        dest.writeString(cannotSwipeText)
        dest.writeString(checkedId)
        // A nullable flag writes a presence int, then a value int: null writes 0, false writes 1
        // then 0, and true writes 1 then 1.
        if (isLoading == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isLoading == true) 1 else 0)
        }
        if (isChoosing == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isChoosing == true) 1 else 0)
        }
        dest.writeString(waitText)
    }

    companion object CREATOR : Parcelable.Creator<CarouselBoostContent> {
        override fun createFromParcel(parcel: Parcel): CarouselBoostContent {
            val id = parcel.readString()!!
            val title = parcel.readString()
            // header is non-null, so !! throws if this position holds a null string.
            val header = parcel.readString()!!
            val topicsCount = parcel.readInt()
            val topics = ArrayList<SuggestedTopic>(topicsCount)
            // Topics are read inline through SuggestedTopic.CREATOR, matching the direct
            // writeToParcel calls, with no class name stored.
            for (i in 0 until topicsCount) topics.add(SuggestedTopic.CREATOR.createFromParcel(parcel))
            val cannotSwipeText = parcel.readString()
            val checkedId = parcel.readString()
            val isLoading = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            val isChoosing = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            val waitText = parcel.readString()
            return CarouselBoostContent(id, title, header, topics, cannotSwipeText, checkedId, isLoading, isChoosing, waitText)
        }

        override fun newArray(size: Int): Array<CarouselBoostContent?> {
            return arrayOfNulls(size)
        }
    }

}

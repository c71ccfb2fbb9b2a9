/*
 * Carries one question record (ids, an optional user id, a title and a number/total pair) and
 * implements Parcelable so it can be passed between Android components. The secondary constructor
 * rebuilds it by reading fields in exactly the order writeToParcel writes them.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable

data class GameQuizQuestion(
        val id: String,
        val talkId: String,
        val forUserId: String?,
        val title: String,
        val number: Int,
        val total: Int

) : Parcelable {

    /**
     * Reads must keep the write order below; each !! throws if a non-null field arrives as null,
     * and only forUserId may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(talkId)
        parcel.writeString(forUserId)
        parcel.writeString(title)
        parcel.writeInt(number)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameQuizQuestion> {
        override fun createFromParcel(parcel: Parcel): GameQuizQuestion {
            return GameQuizQuestion(parcel)
        }

        override fun newArray(size: Int): Array<GameQuizQuestion?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A single long-game question, holding an id and its text, that can be written to and read from an
 * Android Parcel.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable

data class MiniGameLongGameQuestion(
    val id: String,
    val text: String,
) : Parcelable {

    /**
     * Reads the id and then the text, the order writeToParcel writes them; changing either side
     * swaps the fields, and a null string throws.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        text = parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MiniGameLongGameQuestion> {
        override fun createFromParcel(parcel: Parcel): MiniGameLongGameQuestion {
            return MiniGameLongGameQuestion(parcel)
        }

        override fun newArray(size: Int): Array<MiniGameLongGameQuestion?> {
            return arrayOfNulls(size)
        }
    }
}

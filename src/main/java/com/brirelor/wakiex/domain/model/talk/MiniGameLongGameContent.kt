/*
 * Wraps the ordered steps of a long game so the whole set can travel in an Android Parcel, with
 * each step flattened by its own parcel code.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable

data class MiniGameLongGameContent(
    val steps: List<MiniGameLongGameStep>,
) : Parcelable {

    /**
     * Reads back exactly what writeToParcel wrote; the non-null assertion throws if the parcel
     * holds a null list.
     */
    constructor(parcel: Parcel) : this(
        steps = parcel.createTypedArrayList(MiniGameLongGameStep.CREATOR)!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(steps)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MiniGameLongGameContent> {
        override fun createFromParcel(parcel: Parcel): MiniGameLongGameContent {
            return MiniGameLongGameContent(parcel)
        }

        override fun newArray(size: Int): Array<MiniGameLongGameContent?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Makes a title and text pair Parcelable so it can pass through Android Parcels; writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.brirelor.wakiex.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TutorPageContent(
        val title: String,
        val text: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TutorPageContent> = object : Parcelable.Creator<TutorPageContent> {

            override fun createFromParcel(source: Parcel): TutorPageContent {
                // Reads title then text in the order they were written; the non-null assertions
                // throw if either string was stored as null.
                return TutorPageContent(
                        source.readString()!!,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TutorPageContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one answer option for a system question, a title and a value, and moves them through a
 * Parcel as two strings.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable

data class SystemQuestionOption(
        val title: String,
        val value: String) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemQuestionOption> {

            override fun createFromParcel(parcel: Parcel): SystemQuestionOption {
                return SystemQuestionOption(
                    title = parcel.readString(),
                    value = parcel.readString())
            }

            override fun newArray(size: Int): Array<SystemQuestionOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the title before the value; SystemQuestion writes its options one after another
     * through this method, so this order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(value)
        }
    }
}

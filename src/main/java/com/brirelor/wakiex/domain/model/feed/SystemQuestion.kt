/*
 * Describes a system question with a title, text, thanks info and a list of answer options. The
 * SerializedName annotation tells Gson to fill thanks from the JSON key thanks_info. In a Parcel,
 * the three strings come first, then the thanks object inline, then the option count and each
 * option, and createFromParcel reads them back in that order.
 */
package com.brirelor.wakiex.domain.model.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.Entity

data class SystemQuestion(
        override val id: String,
        val title: String,
        val text: String,
        @SerializedName("thanks_info") val thanks: SystemQuestionThanks,
        val options: List<SystemQuestionOption>) : Entity {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SystemQuestion> {

            override fun createFromParcel(parcel: Parcel): SystemQuestion {
                return SystemQuestion(
                    id = parcel.readString(),
                    title = parcel.readString(),
                    text = parcel.readString(),
                    thanks = SystemQuestionThanks.CREATOR.createFromParcel(parcel),
                    options = MutableList(parcel.readInt()) { SystemQuestionOption.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<SystemQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(text)
            // The thanks object is written with no marker, so the reader must call
            // SystemQuestionThanks.CREATOR at exactly this point.
            thanks.writeToParcel(this, flags)

            writeInt(options.size)
            options.forEach { it.writeToParcel(this, flags) }
        }
    }
}

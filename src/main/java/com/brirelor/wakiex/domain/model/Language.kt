/*
 * Holds a language code and three titles, and lets the object travel either by Java serialization
 * or as an Android Parcel, where the write and read steps must list the fields in the same order.
 */
package com.brirelor.wakiex.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class Language(
    val code: String,
    val title: String,
    val titleOrig: String,
    val titleEn: String
) : Serializable, Parcelable {

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null string fails the
     * non-null assertion and throws.
     */
    protected constructor(inParcel: Parcel) : this(
        code = inParcel.readString()!!,
        title = inParcel.readString()!!,
        titleOrig = inParcel.readString()!!,
        titleEn = inParcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(titleOrig)
        parcel.writeString(titleEn)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for it when
         * rebuilding Parcelables.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = object : Parcelable.Creator<Language> {
            override fun createFromParcel(inParcel: Parcel): Language {
                return Language(inParcel)
            }

            override fun newArray(size: Int): Array<Language?> {
                return arrayOfNulls(size)
            }
        }
    }
}

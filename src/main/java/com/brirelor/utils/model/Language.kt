/*
 * Holds a language as four non-null strings: a code and three titles, mapped to JSON keys by Gson
 * and carried between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must agree on field order, and CREATOR rebuilds instances through that constructor. Equality,
 * hashing and toString all cover the same four fields, so two instances with matching strings and
 * the same runtime class are interchangeable as map keys.
 */
package com.brirelor.utils.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Language(
        @field:SerializedName("code") val code: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("title_orig") val titleOrig: String,
        @field:SerializedName("title_en") val titleEn: String) : Parcelable {

    /**
     * Reads the strings back in the order writeToParcel wrote them. A null read throws
     * NullPointerException through the !! operator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    /**
     * Field order here must match the Parcel constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(titleOrig)
        parcel.writeString(titleEn)
    }

    final override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance never equals a plain Language, even
        // with identical fields.
        if (javaClass != other?.javaClass) return false

        other as Language

        if (code != other.code) return false
        if (title != other.title) return false
        if (titleOrig != other.titleOrig) return false
        if (titleEn != other.titleEn) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + titleOrig.hashCode()
        result = 31 * result + titleEn.hashCode()
        return result
    }

    override fun toString(): String {
        return "Language(code='$code', title='$title', titleOrig='$titleOrig', titleEn='$titleEn')"
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Language> {
            override fun createFromParcel(parcel: Parcel) = Language(parcel)
            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }
    }

}

/*
 * Describes a short or long mini-game play with two description strings and makes it Parcelable.
 * The parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.brirelor.wakiex.domain.model.talk

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MiniGameplay(
        val type: Type,
        val listDescr: String,
        val requestDescr: String
): Parcelable {

    /**
     * Gson maps the JSON values short_game and long_game to these constants.
     */
    enum class Type {
        @SerializedName("short_game") SHORT,
        @SerializedName("long_game") LONG
    }

    /**
     * If either string read here is null, the non-null assertion throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Type,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written as a Serializable, which matches the cast used when it is read back.
        parcel.writeSerializable(type)
        parcel.writeString(listDescr)
        parcel.writeString(requestDescr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MiniGameplay> {
        override fun createFromParcel(parcel: Parcel): MiniGameplay {
            return MiniGameplay(parcel)
        }

        override fun newArray(size: Int): Array<MiniGameplay?> {
            return arrayOfNulls(size)
        }
    }
}

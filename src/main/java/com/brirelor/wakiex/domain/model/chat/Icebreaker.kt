/*
 * Holds one icebreaker (id, text, optional background colour, TEXT or GIFT type) and moves it
 * through Android parcels. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.brirelor.wakiex.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.google.gson.annotations.SerializedName

data class Icebreaker (
        override val id: String,
        val text: String,
        @SerializedName("bgcolor")
        val bgColor: Int?,
        val type: Type
) : Entity, Parcelable {

    enum class Type {
        TEXT, GIFT
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // A presence flag goes before the colour so that createFromParcel knows whether a second
        // int follows. For example, null writes only 0, and colour 5 writes 1 and then 5.
        dest.writeInt(bgColor?.let { 1 } ?: 0)
        bgColor?.let { dest.writeInt(it) }
        dest.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Icebreaker> = object: Parcelable.Creator<Icebreaker> {
            override fun createFromParcel(source: Parcel): Icebreaker {
                // Reads the fields back in write order. Type.valueOf throws if the stored name is
                // not a Type constant.
                return Icebreaker(
                        source.readString()!!,
                        source.readString()!!,
                        if (source.readInt() == 0) null else source.readInt(),
                        Type.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Icebreaker?> = arrayOfNulls(size)
        }
    }
}

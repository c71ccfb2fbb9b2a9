/*
 * Carries an item's moderation state: whether a reaction is needed, whether one was given, the
 * last reaction text and a complaint count. When Gson fills it from JSON, needReaction and
 * complaintCount map to snake_case keys and the other fields use their Kotlin names. As a
 * Parcelable, it writes each boolean as 1 or 0 and reads the four values back in the same order,
 * with any nonzero int meaning true.
 */
package com.brirelor.wakiex.domain.model.moderation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Moderation(
        @SerializedName("is_need_reaction")
        val needReaction: Boolean = false,
        val isReacted: Boolean = false,
        val lastReactionText: String? = null,
        @SerializedName("complaints_count")
        val complaintCount: Int = 0
) : Parcelable {

    // The Kotlin name of the wire field is_need_reaction.
    val isNeedReaction: Boolean get() = needReaction

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These four writes must stay in the order Creator reads them; a null lastReactionText is
     * written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (needReaction) 1 else 0)
        parcel.writeInt(if (isReacted) 1 else 0)
        parcel.writeString(lastReactionText)
        parcel.writeInt(complaintCount)
    }

    class Creator : Parcelable.Creator<Moderation> {
        override fun createFromParcel(parcel: Parcel): Moderation {
            return Moderation(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<Moderation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Moderation> = Creator()
    }
}

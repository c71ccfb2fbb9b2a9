/*
 * Carries the data for one game with a partner user, filled by Gson from the keys named in the
 * annotations and passed between Android components as a Parcelable. writeToParcel writes the six
 * fields in a fixed order and CREATOR reads them back in exactly that order, so a new field must
 * go at the same position in both.
 */
package com.brirelor.wakiex.domain.model.bytesun

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.users.User

data class BytesunGameData(
        @SerializedName("author") val partner: User,
        val gameId: String,
        val roomId: String,
        @SerializedName("game_url") val downloadUrl: String,
        @SerializedName("preview_url") val imageUrl: String,
        @SerializedName("is_initiator") val isInviter: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(partner, flags)
        out.writeString(gameId)
        out.writeString(roomId)
        out.writeString(downloadUrl)
        out.writeString(imageUrl)
        // isInviter is sent as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isInviter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BytesunGameData> = object : Parcelable.Creator<BytesunGameData> {
            override fun createFromParcel(`in`: Parcel): BytesunGameData {
                // Each !! throws if a value reads back null, which holds only because
                // writeToParcel writes non-null properties.
                val partner = `in`.readParcelable<User>(BytesunGameData::class.java.classLoader)!!
                val gameId = `in`.readString()!!
                val roomId = `in`.readString()!!
                val downloadUrl = `in`.readString()!!
                val imageUrl = `in`.readString()!!
                val isInviter = `in`.readInt() != 0
                return BytesunGameData(partner, gameId, roomId, downloadUrl, imageUrl, isInviter)
            }

            override fun newArray(size: Int): Array<BytesunGameData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

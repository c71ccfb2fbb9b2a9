/*
 * Compact listener record with an avatar, a gender and a raw speak-request flag read from JSON
 * under is_speak_requested. isSpeakRequested treats a null flag as false. writeToParcel and
 * CREATOR.createFromParcel mirror each other field by field, writing a 0/1 presence int before
 * each nullable enum or boolean.
 */
package com.brirelor.wakiex.domain.model.air

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.users.Gender
import com.google.gson.annotations.SerializedName

data class ShortAirListener(
        val avatar: String?,
        val gender: Gender?,
        @SerializedName("is_speak_requested") private val isSpeakRequestedInternal: Boolean?
) : Parcelable {

    val isSpeakRequested: Boolean
        get() = isSpeakRequestedInternal == true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(gender.name)
        }
        // The nullable Boolean takes up to two ints, a presence int and then the value, so null,
        // false and true stay distinct. True is written as 1,1, false as 1,0, and null as just 0.
        if (isSpeakRequestedInternal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSpeakRequestedInternal) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShortAirListener> {

        override fun createFromParcel(parcel: Parcel): ShortAirListener {
            // The constructor arguments are evaluated left to right, so the reads happen in the
            // same order as the writes in writeToParcel.
            return ShortAirListener(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ShortAirListener?> {
            return arrayOfNulls(size)
        }
    }
}

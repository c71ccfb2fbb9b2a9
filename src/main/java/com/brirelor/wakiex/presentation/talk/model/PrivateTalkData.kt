/*
 * Describes a private talk and passes it through Parcels; fields are written and read in one fixed
 * order, so writeToParcel and the Parcel constructor must change together.
 */
package com.brirelor.wakiex.presentation.talk.model

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User

data class PrivateTalkData @JvmOverloads constructor(
        val role: TalkRole,
        val contentType: TalkContentType,
        val contentId: String,
        val partner: User,
        val title: String?,
        val icon: String? = null,
        val id: String = StringGenerator(24).nextString()

) : Parcelable {

    /**
     * Enums travel as names restored by valueOf; the !! reads throw if a non-null field comes back
     * null, while title and icon may be null.
     */
    constructor(parcel: Parcel) : this(
            TalkRole.valueOf(parcel.readString()!!),
            TalkContentType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readParcelable<User>(PrivateTalkData::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role.name)
        parcel.writeString(contentType.name)
        parcel.writeString(contentId)
        parcel.writeParcelable(partner, flags)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrivateTalkData> {
        override fun createFromParcel(parcel: Parcel) = PrivateTalkData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<PrivateTalkData>(size)
    }
}

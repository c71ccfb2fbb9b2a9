/*
 * Immutable record of one tag moderation: who acted, when, and which action. It is carried in an
 * Android Parcel, with writeToParcel and the private constructor handling the fields in the same
 * order: author, modified, action.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable

import com.brirelor.wakiex.domain.model.TagsModerationAction
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.User

data class TopicTagModeration (
    val author: User,
    val modified: WDateTime,
    val action: TagsModerationAction
) : Parcelable {

    /**
     * The !! makes a missing author or time fail with a NullPointerException instead of producing
     * an incomplete record.
     */
    private constructor(inParcel: Parcel) : this (
            author = inParcel.readParcelable<User>(User::class.java.classLoader)!!,
            modified = inParcel.readParcelable<WDateTime>(WDateTime::class.java.classLoader)!!,
            action = inParcel.readSerializable() as TagsModerationAction
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(modified, flags)
        // The enum is written with writeSerializable, so the constructor casts readSerializable
        // back to the enum type.
        parcel.writeSerializable(action)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TopicTagModeration> {
            override fun createFromParcel(inParcel: Parcel) = TopicTagModeration(inParcel)
            override fun newArray(size: Int) = arrayOfNulls<TopicTagModeration>(size)
        }
    }
}

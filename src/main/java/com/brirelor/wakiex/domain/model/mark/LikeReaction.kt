/*
 * Entity pairing a reaction type with a user, parceled as an id string, the enum name and the user
 * as a nested parcelable.
 */
package com.brirelor.wakiex.domain.model.mark

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.users.User

data class LikeReaction(
    override val id: String,
    val reactionType: ReactionType,
    val user: User,
) : Entity, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The type is written by name and restored with valueOf, which throws on a name matching
        // no constant.
        dest.writeString(reactionType.name)
        dest.writeParcelable(user, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LikeReaction> {
            override fun createFromParcel(parcel: Parcel) = LikeReaction(
                id = parcel.readString()!!,
                reactionType = ReactionType.valueOf(parcel.readString()!!),
                user = parcel.readParcelable(LikeReaction::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<LikeReaction>(size)
        }
    }

}

/*
 * Describes one user's part in a topic: a comment count, an optional reaction type and whether
 * they voted in the poll. As a data class it gets equals, hashCode and toString from its six
 * properties. It adds Android Parcel support, whose write order and read order must stay aligned.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User

data class TopicParticipant(
    override val id: String,
    val topicId: String,
    val comments: Int,
    val reactionType: ReactionType?,
    val isPollVoted: Boolean,
    val user: User
) : Entity, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(topicId)
        dest.writeInt(comments)
        // The reaction is sent as its enum name behind a 0/1 presence flag. On reading,
        // ReactionType.valueOf throws IllegalArgumentException if the name matches no constant, so
        // constants must keep their names between write and read.
        if (reactionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(reactionType.name)
        }
        dest.writeInt((if (isPollVoted) 1 else 0))
        // user is non-null here, so the matching readParcelable result is asserted with !!, and a
        // null there would throw NullPointerException.
        dest.writeParcelable(user, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicParticipant?> = object : Parcelable.Creator<TopicParticipant?> {
            override fun createFromParcel(`in`: Parcel): TopicParticipant {
                return TopicParticipant(
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readInt(),
                    if (`in`.readInt() == 0) null else ReactionType.valueOf(`in`.readString()!!),
                    `in`.readInt() != 0,
                    `in`.readParcelable(TopicParticipant::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TopicParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Summarises reactions as a total count, an optional own reaction type, per-type counters and
 * per-type lists of reacted users. SerializedName maps two fields to the JSON keys reaction_type
 * and avatars for Gson. Parceling flattens both maps into size-prefixed sequences of enum names
 * and values, and createFromParcel rebuilds them in exactly that order.
 */
package com.brirelor.wakiex.domain.model.mark

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReactionMark(
    var count: Int = 0,
    @SerializedName("reaction_type")
    var ownReactionType: ReactionType? = null,
    var counters: Map<ReactionType, Int> = mapOf(),
    @SerializedName("avatars")
    var reactedUsers: Map<ReactionType, List<ReactedUser>> = mapOf(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        // A 0/1 flag marks whether a type name follows, matching the check on read.
        if (ownReactionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is required because a var property cannot be smart-cast after its null check.
            dest.writeString(ownReactionType!!.name)
        }

        // Each map is written as its size and then its entries, so {THUMBS_UP=3} becomes 1,
        // "THUMBS_UP", 3.
        dest.writeInt(counters.size)
        counters.forEach { (reactionType, count) ->
            dest.writeString(reactionType.name)
            dest.writeInt(count)
        }

        dest.writeInt(reactedUsers.size)
        reactedUsers.forEach { (reactionType, avatars) ->
            dest.writeString(reactionType.name)
            dest.writeInt(avatars.size)
            // Users are written inline without a class name, so reading must go through
            // ReactedUser.CREATOR rather than readParcelable.
            avatars.forEach { avatar -> avatar.writeToParcel(dest, flags)}
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReactionMark> {
            override fun createFromParcel(parcel: Parcel): ReactionMark {
                val count = parcel.readInt()
                val reactionType =
                    if (parcel.readInt() == 0) null else ReactionType.valueOf(parcel.readString()!!)

                val countersSize = parcel.readInt()
                val counters = mutableMapOf<ReactionType, Int>().also { map ->
                    repeat(countersSize) {
                        val counterEmoji = ReactionType.valueOf(parcel.readString()!!)
                        val counterCount = parcel.readInt()
                        map[counterEmoji] = counterCount
                    }
                }

                val avatarsSize = parcel.readInt()
                val reactedUsers = mutableMapOf<ReactionType, List<ReactedUser>>().also { map ->
                    repeat(avatarsSize) {
                        val avatarsReactionType = ReactionType.valueOf(parcel.readString()!!)
                        // This inner avatarsSize shadows the outer map size and counts users for
                        // one reaction type only.
                        val avatarsSize = parcel.readInt()
                        map[avatarsReactionType] = mutableListOf<ReactedUser>().also { list ->
                            repeat(avatarsSize) {
                                list.add(ReactedUser.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
                return ReactionMark(count, reactionType, counters, reactedUsers)
            }

            override fun newArray(size: Int) = arrayOfNulls<ReactionMark>(size)
        }
    }

}

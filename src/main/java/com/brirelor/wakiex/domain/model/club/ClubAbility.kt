/*
 * Describes who may fave a club, chat in it, read its topics and see its members as four enum
 * levels, and parcels them as enum names. writeToParcel writes the names in the order fave, chat,
 * readTopics, readMembers, and Creator reads them back in that same order with valueOf.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable

class ClubAbility(
        private val fave: Fave,
        private val chat: Chat,
        private val readTopics: ReadTopics,
        private val readMembers: ReadMembers
) : Parcelable {

    enum class Fave {
        ALL,
        MEMBERS,
    }

    enum class Chat {
        ALL,
        MEMBERS,
        ADMINS,
        NOBODY,
    }

    enum class ReadTopics {
        ALL,
        MEMBERS,
        NOBODY,
    }

    enum class ReadMembers {
        ALL,
        MEMBERS,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubAbility) return false

        if (fave != other.fave) return false
        if (chat != other.chat) return false
        if (readTopics != other.readTopics) return false
        if (readMembers != other.readMembers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fave.hashCode()
        result = 31 * result + chat.hashCode()
        result = 31 * result + readTopics.hashCode()
        result = 31 * result + readMembers.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClubAbility(fave=$fave, chat=$chat, readTopics=$readTopics, readMembers=$readMembers)"
    }

    override fun describeContents() = 0
    /**
     * Names rather than ordinals are written, so reordering enum constants does not change what a
     * Parcel decodes to, but renaming one does.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fave.name)
        dest.writeString(chat.name)
        dest.writeString(readTopics.name)
        dest.writeString(readMembers.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClubAbility> = Creator()
    }

    class Creator : Parcelable.Creator<ClubAbility> {
        override fun createFromParcel(source: Parcel): ClubAbility {
            // valueOf throws IllegalArgumentException on a name that no constant has, and !!
            // throws on a null string, so a malformed Parcel fails here rather than yielding a
            // default.
            return ClubAbility(
                    fave = Fave.valueOf(source.readString()!!),
                    chat = Chat.valueOf(source.readString()!!),
                    readTopics = ReadTopics.valueOf(source.readString()!!),
                    readMembers = ReadMembers.valueOf(source.readString()!!),
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<ClubAbility>(size)
    }
}

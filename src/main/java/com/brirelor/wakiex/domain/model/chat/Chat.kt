/*
 * Models a chat with its author, recipients, last message, unread state and timestamps, and
 * serializes it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must visit
 * fields in the same order. Nullable nested objects and enums are preceded by an int flag, 0 for
 * absent and 1 for present, and enums are written by name. Recipient lookups match on each
 * recipient's author user id.
 */
package com.brirelor.wakiex.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.User

data class Chat(

        override val id: String,
        val author: User,
        val text: String? = null,
        var lastMessage: Message? = null,
        val isRead: Boolean = false,
        var unreadCount: Int = 0,
        var status: ChatStatus,
        val recipients: List<ChatRecipient>,
        val source: SuggestedChatSource?,
        var created: WDateTime? = null,
        var updated: WDateTime? = null,
        var draftMessage: String? = null,
        val unreadReactionType: ReactionType? = null

) : Entity, Parcelable {

    val authorUser: User
        get() = author

    /**
     * Resets only the count; isRead is a val and keeps its constructed value.
     */
    fun clearUnreadCount() {
        unreadCount = 0
    }

    /**
     * Returns the status of the first recipient whose user id equals the given id, or null when
     * none matches or the list is empty.
     */
    fun getRecipientStatus(recipientId: String): RecipientStatus? {
        return recipients.find { it.authorUser.id == recipientId }?.status
    }

    /**
     * Returns the first recipient whose user id differs from the given one.
     */
    fun findRecipient(recipientId: String): ChatRecipient? {
        // Example: with recipients for users A and B and recipientId A, this yields B's recipient;
        // if every recipient is user A, the result is null.
        return recipients.find { it.authorUser.id != recipientId }
    }

    /**
     * Returns the user of the first recipient whose user id differs from the given one.
     */
    fun findRecipientUser(recipientId: String): User? {
        return recipients.find { it.authorUser.id != recipientId }?.authorUser
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(id)
            // The author is written as a nested Parcelable, so createFromParcel reads it back with
            // readParcelable and this class's class loader.
            writeParcelable(author, flags)
            writeString(text)
            // Flag 0 alone marks a missing last message; flag 1 is followed by the message's own
            // fields, which Message.CREATOR reads back.
            if (lastMessage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                lastMessage!!.writeToParcel(this, flags)
            }
            writeInt(if (isRead) 1 else 0)
            writeInt(unreadCount)
            // The status is stored by name and restored with valueOf, so the written name must
            // match a ChatStatus constant.
            writeString(status.name)
            // The recipient count comes first so the reader knows how many recipient records
            // follow.
            writeInt(recipients.size)
            recipients.forEach { it.writeToParcel(this, flags) }
            if (source == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(source.name)
            }
            if (created == null) {
                writeInt(0)
            } else {
                writeInt(1)
                created?.writeToParcel(this, flags)
            }
            if (updated == null) {
                writeInt(0)
            } else {
                writeInt(1)
                updated?.writeToParcel(this, flags)
            }
            writeString(draftMessage)
            if (unreadReactionType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(unreadReactionType!!.name)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chat> {
        override fun createFromParcel(parcel: Parcel): Chat {
            // Each read must match the write order above; a mismatch shifts every later field.
            return Chat(
                    id = parcel.readString(),
                    author = parcel.readParcelable(Chat::class.java.classLoader),
                    text = parcel.readString(),
                    lastMessage = if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
                    isRead = parcel.readInt() != 0,
                    unreadCount = parcel.readInt(),
                    status = ChatStatus.valueOf(parcel.readString()),
                    recipients = mutableListOf<ChatRecipient>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(ChatRecipient.CREATOR.createFromParcel(parcel))
                        }
                    },
                    source = if (parcel.readInt() == 0) null else SuggestedChatSource.valueOf(parcel.readString()),
                    created = if (parcel.readInt() == 0) null else WDateTime.CREATOR.createFromParcel(parcel),
                    updated = if (parcel.readInt() == 0) null else WDateTime.CREATOR.createFromParcel(parcel),
                    draftMessage = parcel.readString(),
                    unreadReactionType = if (parcel.readInt() != 0) ReactionType.valueOf(parcel.readString()) else null
            )
        }

        override fun newArray(size: Int): Array<Chat?> {
            return arrayOfNulls(size)
        }
    }
}

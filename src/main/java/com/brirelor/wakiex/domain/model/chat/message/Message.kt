/*
 * Holds one chat message as a data class that can be written to and rebuilt from an Android
 * Parcel. The attachment lookups scan the nullable attachments list and return the first match,
 * either by declared content type or by the runtime class of the content. writeToParcel and the
 * Parcel constructor must keep the same field order. Nullable enum, list and quote fields are
 * framed by a 0/1 presence flag, so the reader knows whether a payload follows.
 */
package com.brirelor.wakiex.domain.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.google.gson.annotations.SerializedName

/**
 * A chat message with its author, optional attachments, reactions and an optional quote.
 */
data class Message(
    override val id: String,
    var chatId: String? = null,
    var text: String? = null,
    var created: WDateTime,
    var isRead: Boolean = false,
    var isReadRecipients: ReadRecipients? = null,
    var type: MessageType,
    var author: User,
    var isSending: Boolean = false,
    var attachments: List<Attachment<*>>? = null,
    var icebreakerId: String?,
    @SerializedName("likes")
    var reactions: ReactionMark,
    var quote: ChatMessageQuote? = null
) : Entity, Parcelable {

    fun markAsRead() {
        isRead = true
    }

    /**
     * True only when the list is non-null and has at least one element; both a null list and an
     * empty list give false.
     */
    fun hasAttachments(): Boolean {
        return attachments?.firstOrNull() != null
    }

    /**
     * Matches on the declared contentType, while the attached* properties below match on the
     * content's runtime class instead.
     */
    fun findGiftAttachment(): Attachment<*>? = attachments
        ?.firstOrNull { it.contentType == AttachmentContentType.GIFT }

    fun findImageAttachment(): Attachment<*>? = attachments
        ?.firstOrNull { it.contentType == AttachmentContentType.IMAGE }

    fun findVoiceMessageAttachment(): Attachment<*>? = attachments
        ?.firstOrNull { it.contentType == AttachmentContentType.VOICE_MESSAGE }

    /** The first attachment whose content is an ImageContent, or null. */
    @Suppress("UNCHECKED_CAST")
    val attachedImage: Attachment<ImageContent>?
        get() = attachments?.firstOrNull { it.content is ImageContent } as Attachment<ImageContent>?

    @Suppress("UNCHECKED_CAST")
    val attachedVoiceMessage: Attachment<VoiceMessageContent>?
        get() = attachments?.firstOrNull { it.content is VoiceMessageContent } as Attachment<VoiceMessageContent>?

    @Suppress("UNCHECKED_CAST")
    val attachedGift: Attachment<Gift>?
        get() = attachments?.firstOrNull { it.content is Gift } as Attachment<Gift>?

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        WDateTime.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else ReadRecipients.valueOf(parcel.readString()!!) },
        MessageType.valueOf(parcel.readString()!!),
        parcel.readParcelable(Message::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<Attachment<*>>(size).apply { for (i in 0 until size) { add(Attachment.CREATOR.createFromParcel(parcel)) } } } },
        parcel.readString(),
        ReactionMark.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { if (it == 0) null else ChatMessageQuote.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; reordering one side
     * alone shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(chatId)
        parcel.writeString(text)
        created.writeToParcel(parcel, flags)
        parcel.writeInt(if (isRead) 1 else 0)
        // A 0 flag stands for null; a 1 is followed by the enum name, which the reader restores
        // with valueOf.
        if (isReadRecipients == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeString(isReadRecipients!!.name) }
        parcel.writeString(type.name)
        parcel.writeParcelable(author, flags)
        parcel.writeInt(if (isSending) 1 else 0)
        // The layout is flag, count, then each attachment. A two-item list writes 1, 2 and two
        // records, an empty list writes 1, 0, and null writes only 0.
        if (attachments == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(attachments!!.size); attachments!!.forEach { it.writeToParcel(parcel, flags) } }
        parcel.writeString(icebreakerId)
        reactions.writeToParcel(parcel, flags)
        // The quote gets the same presence flag, so the reader builds a ChatMessageQuote only
        // after reading a 1.
        if (quote == null) { parcel.writeInt(0) } else { parcel.writeInt(1); quote!!.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it as the Parcelable creator; newArray returns nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message = Message(parcel)
        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}

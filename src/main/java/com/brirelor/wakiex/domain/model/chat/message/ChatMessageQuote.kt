/*
 * Captures a quoted chat message: id, text, type, author, optional attachments and an availability
 * flag. It moves through Android parcels as a Parcelable. createFromMessage builds an available
 * quote from a Message, and withText makes an unavailable copy with replaced text. The find
 * helpers pick the first attachment of one content type. writeToParcel and CREATOR must walk the
 * fields in the same order, including the attachment list's presence flag and count.
 */
package com.brirelor.wakiex.domain.model.chat.message

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.users.NanoUser

data class ChatMessageQuote (
        override val id: String,
        val text: String,
        val type: MessageType,
        val author: NanoUser,
        val attachments: List<Attachment<*>>?,
        val isAvailable: Boolean
) : Entity, Parcelable {

    /**
     * Returns the first IMAGE attachment, or null when the list is null or has none. The next two
     * helpers do the same for GIFT and VOICE_MESSAGE.
     */
    fun findImageAttachment(): Attachment<*>? = attachments?.find { it.contentType == AttachmentContentType.IMAGE }
    fun findGiftAttachment(): Attachment<*>? = attachments?.find { it.contentType == AttachmentContentType.GIFT }
    fun findVoiceMessageAttachment(): Attachment<*>? = attachments?.find { it.contentType == AttachmentContentType.VOICE_MESSAGE }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(type.name)
        dest.writeParcelable(author, flags)
        // Writes a presence flag, then the count, then each attachment inline without a class-name
        // header. This is why the read side calls Attachment.CREATOR directly.
        dest.writeInt(if (attachments == null) 0 else 1)
        if (attachments != null) {
            dest.writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Keeps every field of the quote except the text, and always marks the copy as
         * unavailable.
         */
        fun withText(quote: ChatMessageQuote, text: String): ChatMessageQuote {
            return ChatMessageQuote(quote.id, text, quote.type, quote.author, quote.attachments, false)
        }

        /**
         * Quotes a chat message as it is: id, text (empty when the message has none), type, author
         * and attachments. The quoted message is available.
         */
        fun createFromMessage(message: Message): ChatMessageQuote {
            return ChatMessageQuote(message.id, message.text ?: "", message.type, message.author, message.attachments, true)
        }

        @JvmField val CREATOR: Parcelable.Creator<ChatMessageQuote> = object : Parcelable.Creator<ChatMessageQuote> {

            override fun createFromParcel(source: Parcel): ChatMessageQuote {
                // The author is read with this class's class loader. The !! calls throw if the id,
                // text, type name or author is null.
                return ChatMessageQuote(
                        source.readString()!!,
                        source.readString()!!,
                        MessageType.valueOf(source.readString()!!),
                        source.readParcelable(ChatMessageQuote::class.java.classLoader)!!,
                        if (source.readInt() == 0) {
                            null
                        } else {
                            // Reads the count and then exactly that many attachments. For example,
                            // flag 1 with size 2 rebuilds a two-item list, and flag 0 gives null
                            // rather than an empty list.
                            val size = source.readInt()
                            ArrayList<Attachment<*>>(size).apply {
                                repeat(size) {
                                    add(Attachment.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChatMessageQuote?> = arrayOfNulls(size)
        }
    }
}

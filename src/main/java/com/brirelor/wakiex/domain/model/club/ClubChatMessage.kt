/*
 * Represents one message in a club chat, either as received or as a locally composed message
 * marked as sending, and parcels it with flag framing for its optional parts. Derived flags read
 * the complaint mark and the creation time. writeToParcel and Creator must keep exactly the same
 * field order, or every later field is decoded from the wrong bytes.
 */
package com.brirelor.wakiex.domain.model.club

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.mark.ReactionMark
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.moderation.Moderation
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.users.User
import com.google.gson.annotations.SerializedName

class ClubChatMessage(
        override val id: String,
        val clubId: String,
        val text: String,
        var created: WDateTime,
        private val isRead: Boolean,
        val type: ClubMessageType,
        val author: User,
        @SerializedName("likes") var reactions: ReactionMark,
        var quote: MessageQuote?,
        var complaint: ComplaintMark? = null,
        var moderation: Moderation? = null,
        var isSending: Boolean = false
) : Entity, Parcelable {

    /**
     * For a locally composed message: it gets the placeholder id INVALID, a default WDateTime and
     * empty reactions, and starts with isSending true, whereas the primary constructor defaults it
     * to false.
     */
    constructor(
            clubId: String,
            text: String,
            author: User,
            quote: MessageQuote?
    ) : this(
            id = "INVALID",
            clubId = clubId,
            text = text,
            created = WDateTime(),
            isRead = false,
            type = ClubMessageType.USUAL,
            author = author,
            reactions = ReactionMark(),
            quote = quote,
            isSending = true
    )

    /**
     * True as soon as any of the three complaint flags is set; a message with no complaint mark is
     * never handled.
     */
    val isComplaintHandled: Boolean
        get() = complaint?.let { it.isHiddenByOwner || it.isHidden || it.isSet } ?: false

    /**
     * Example: a message created 8 days ago has an age of 691,200,000 ms, at least OLD_MESSAGE_AGE
     * of 604,800,000 ms, so it is old; at exactly 7 days it already counts because the comparison
     * is >=.
     */
    val isOldMessage: Boolean
        get() = System.currentTimeMillis() - created.toMillis(false) >= OLD_MESSAGE_AGE

    val isOld: Boolean get() = isOldMessage

    // A message with a handled complaint is shown greyed out (collapsed) until expanded.
    val isGrey: Boolean get() = isComplaintHandled

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(clubId)
        out.writeString(text)
        created.writeToParcel(out, flags)
        out.writeInt(if (isRead) 1 else 0)
        out.writeString(type.name)
        out.writeParcelable(author, flags)
        reactions.writeToParcel(out, flags)
        // Each optional part is framed by an int flag, 1 followed by the object or just 0, so
        // Creator reads the flag before deciding whether to decode.
        quote?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        complaint?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        moderation?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(if (isSending) 1 else 0)
    }

    class Creator : Parcelable.Creator<ClubChatMessage> {
        override fun createFromParcel(parcel: Parcel): ClubChatMessage {
            // author is read with !!, so a null author in the Parcel throws; every field is read
            // in the order writeToParcel wrote it.
            return ClubChatMessage(
                    id = parcel.readString()!!,
                    clubId = parcel.readString()!!,
                    text = parcel.readString()!!,
                    created = WDateTime.CREATOR.createFromParcel(parcel),
                    isRead = parcel.readInt() != 0,
                    type = ClubMessageType.valueOf(parcel.readString()!!),
                    author = parcel.readParcelable(ClubChatMessage::class.java.classLoader)!!,
                    reactions = ReactionMark.CREATOR.createFromParcel(parcel),
                    quote = if (parcel.readInt() == 0) null else MessageQuote.CREATOR.createFromParcel(parcel),
                    complaint = if (parcel.readInt() == 0) null else ComplaintMark.CREATOR.createFromParcel(parcel),
                    moderation = if (parcel.readInt() == 0) null else Moderation.CREATOR.createFromParcel(parcel),
                    isSending = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<ClubChatMessage>(size)
    }

    companion object {
        private const val OLD_MESSAGE_AGE = 7 * 24 * 60 * 60 * 1000L // 7 days in milliseconds

        @JvmField val CREATOR: Parcelable.Creator<ClubChatMessage> = Creator()
    }
}

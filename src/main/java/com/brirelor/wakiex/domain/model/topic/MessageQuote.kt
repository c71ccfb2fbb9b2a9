/*
 * Holds a quoted message with its id, text, author and availability, which can be updated from
 * server JSON and sent across a Parcel. populateFromJson changes text and isAvailable in place.
 * The companion builds available quotes from club chat messages or topic comments, or copies a
 * quote with new text. The CREATOR must read the fields in the order writeToParcel writes them.
 */
package com.brirelor.wakiex.domain.model.topic

import android.os.Parcel
import android.os.Parcelable
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.google.gson.Gson
import com.google.gson.JsonObject

data class MessageQuote(
        override val id: String,
        var text: String,
        val author: NanoUser,
        var isAvailable: Boolean = false
) : Entity {

    /**
     * Only keys present in the JSON are applied, and absent ones keep their current values. A
     * complaint entry wins over a plain text entry. Any exception is printed and swallowed, so a
     * field set before the failure stays changed.
     */
    override fun populateFromJson(json: JsonObject, gson: Gson) {
        try {
            if (json.has(FIELD_NAME_IS_AVAILABLE)) {
                isAvailable = json.get(FIELD_NAME_IS_AVAILABLE).asBoolean
            }

            when {
                // a complaint mark, when present, supplies the quote text
                json.has(FIELD_NAME_COMPLAINT) -> {
                    val complaintMark = gson.fromJson(json.get(FIELD_NAME_COMPLAINT), ComplaintMark::class.java)
                    // If the complaint has no text, the method returns here and keeps the existing
                    // text.
                    text = complaintMark.text ?: return
                }
                json.has(FIELD_NAME_TEXT) -> {
                    text = json.get(FIELD_NAME_TEXT).asString
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun markUnavailable() {
        isAvailable = false
    }

    companion object {
        private const val FIELD_NAME_IS_AVAILABLE = "is_available"
        private const val FIELD_NAME_COMPLAINT = "complaint"
        private const val FIELD_NAME_TEXT = "text"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageQuote> {
            // Reads id, text, author and availability in writeToParcel's order; any nonzero int
            // means available.
            override fun createFromParcel(source: Parcel) = MessageQuote(
                    source.readString(),
                    source.readString(),
                    source.readParcelable<NanoUser>(MessageQuote::class.java.classLoader),
                    source.readInt() != 0)

            override fun newArray(size: Int): Array<MessageQuote?> = arrayOfNulls(size)
        }

        /**
         * The copy keeps the id and author but gets the default isAvailable of false, whatever the
         * source quote had.
         */
        @JvmStatic
        fun copyWithText(quote: MessageQuote, text: String): MessageQuote {
            return MessageQuote(quote.id, text, quote.author)
        }

        /**
         * The quote a reply to a club chat message carries: that message's id, text and author.
         */
        @JvmStatic
        fun fromClubMessage(message: ClubChatMessage): MessageQuote =
                MessageQuote(message.id, message.text, message.author, true)

        /**
         * The quote a reply to a topic comment carries: that comment's id, text and author.
         */
        @JvmStatic
        fun fromTopicComment(comment: TopicComment): MessageQuote =
                MessageQuote(comment.id, comment.text!!, comment.author!!, true)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(text)
        writeParcelable(author, flags)
        writeInt(if (isAvailable) 1 else 0)
    }
}

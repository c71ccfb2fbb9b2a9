/*
 * Models one push notification as its title, text, type, icon, mute flag, custom content and badge
 * count, and Gson's @SerializedName maps the JSON key "mute" to isMute. The companion's two
 * factories build payloads locally, one from a chat message and one from an on-air activity item.
 * Both leave id null, isMute false and badge 0, and fill only the PushContent fields their type
 * needs.
 */
package com.brirelor.wakiex.presentation.push.model

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.chat.message.Message

class PushPayload(

        val id: String?,

        val title: String?,
        val text: String,

        val type: PushType,

        val icon: String?,

        @SerializedName("mute")
        val isMute: Boolean,

        val custom: PushContent,

        val badge: Int
) {

    companion object {

        fun fromMessage(context: Context, message: Message): PushPayload {
            // The first attachment decides the text: an image or voice message gets a localized
            // label with an emoji built from its code point. Anything else, including a message
            // with no attachments, needs message text or throws IllegalStateException.
            val text = when(message.attachments?.firstOrNull()?.contentType) {
                AttachmentContentType.IMAGE -> context.getString(R.string.chat_last_message_photo, String(Character.toChars(0x1F4F7)))
                AttachmentContentType.VOICE_MESSAGE -> context.getString(R.string.chat_last_message_voice, String(Character.toChars(0x1F399)))
                else -> message.text ?: throw IllegalStateException()
            }
            return PushPayload(
                    id = null,
                    title = message.author.name,
                    text = text,
                    type = PushType.CHAT,
                    icon = message.author.avatar,
                    isMute = false,
                    custom = PushContent(chatId = message.chatId),
                    badge = 0
            )
        }

        fun fromActivityItem(context: Context, item: ActivityItem<ActivityContent.OnAir>): PushPayload {
            // The on-air item's content title is passed as the format argument of the
            // club-air-started title string.
            val title = context.getString(R.string.notification_club_air_started_title, item.content.title)
            val text = item.text.replace("\\*", "")

            return PushPayload(
                    id = null,
                    title = title,
                    text = text,
                    type = PushType.ACTIVITY_ON_AIR,
                    icon = item.club?.avatar,
                    isMute = false,
                    custom = PushContent(contentId = item.content.contentId, stage = item.content.stage),
                    badge = 0
            )
        }
    }
}

/*
 * Builds PushPayload objects for notifications from a chat message or from two kinds of activity
 * item. Each method fills title, text and icon from its input, sets a PushType and puts the id
 * needed to open the target into PushContent, with mute off and badge 0.
 */
package com.brirelor.wakiex.presentation.push

import android.content.Context

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.activity.ActivityContentUser
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.push.PushContent
import com.brirelor.wakiex.domain.model.push.PushPayload
import com.brirelor.wakiex.domain.model.push.PushType
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

/*
 * [Descritpion]
 *   Creation of push notification payload
 *
 */


object PushPayloadFactory {

    fun fromMessage(context: Context, message: Message) : PushPayload {
        // The first attachment's type picks the text: image, gift and voice get a localized string
        // with a character built from a code point; any other type, or no attachments, uses the
        // message text with links decoded, and throws IllegalStateException if that text is null.
        val messageContent = when (message.attachments?.firstOrNull()?.contentType) {
            AttachmentContentType.IMAGE -> context.getString(R.string.chat_last_message_photo, String(Character.toChars(0x1f4f7)))
            AttachmentContentType.GIFT -> context.getString(R.string.chat_last_message_gift, String(Character.toChars(0x1F381)))
            AttachmentContentType.VOICE_MESSAGE -> context.getString(R.string.chat_last_message_voice, String(Character.toChars(0x1F399)))
            else -> message.text?.let { LinkTextFormatter.decodeLinks(it) } ?: throw IllegalStateException()
        }

        // No badges are drawn, so the title stays plain text after toString().
        val title = message.author.getFormattedName(context, textOn = TextOn.UNKNOWN)

        // With no author avatar, falls back to an android.resource URI of this package plus a
        // placeholder drawable id: the female one for Gender.FEMALE, the male one for every other
        // gender.
        val avatar = message.author.avatar ?: "android.resource://${App.get().packageName}/" +
                    if (message.author.gender == Gender.FEMALE) R.drawable.placeholder_avatar_small_female
                    else R.drawable.placeholder_avatar_small_male

        return PushPayload(null,
                title = title.toString(),
                text = messageContent.toString(),
                type = PushType.CHAT,
                icon = avatar,
                isMute = false,
                custom = PushContent(chatId = message.chatId),
                badge = 0
        )
    }

    /**
     * Title wraps the content title in a string resource; the icon is the club avatar and is null
     * when the item has no club.
     */
    fun fromOnAirActivityItem(context: Context, item: ActivityItem<ActivityContent.OnAir>) : PushPayload {
        return PushPayload(null,
                title = context.getString(R.string.notification_club_air_started_title, item.content.title),
                text = item.text.replace("\\*", ""),
                type = PushType.ACTIVITY_ON_AIR,
                icon = item.club?.avatar,
                isMute = false,
                custom = PushContent(contentId = item.content.contentId, stage = item.content.stage),
                badge = 0
        )
    }

    /**
     * Icon comes from the item author and is null without one; custom carries only the user id.
     */
    fun fromUserActivityItem(context: Context, item: ActivityItem<ActivityContent.User>) : PushPayload {
        return PushPayload(null,
                title = context.getString(R.string.notification_profile_after_instacall_title),
                text = item.text.replace("\\*", ""),
                type = PushType.GOTO_PROFILE_AFTER_INSTANT,
                icon = item.author?.avatar,
                isMute = false,
                custom = PushContent(userId = item.content.userId),
                badge = 0
        )
    }
}

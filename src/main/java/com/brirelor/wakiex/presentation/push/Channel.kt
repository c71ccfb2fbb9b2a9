/*
 * Defines the app's notification channels as enum constants, each holding an id, a title, an
 * importance, vibration, a group, a badge flag and an optional raw sound. Each constant builds its
 * platform NotificationChannel lazily from these values and reads resources through App.get(). The
 * application object must therefore exist before a channel is built, and even before the enum is
 * first loaded, because the sound URI is computed when the constants are created. fullList gathers
 * every non-debug channel, and outdatedChannels holds ids that match no constant here.
 */
package com.brirelor.wakiex.presentation.push

import android.app.NotificationChannel
import android.media.AudioAttributes
import android.net.Uri
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.App

/**
 * soundResId 0 means no custom sound. type is not stored as a property; it only feeds isDebug.
 */
enum class Channel(
    val id: String,
    @StringRes private val titleResId: Int,
    private val importance: Int,
    private val withVibe: Boolean,
    private val group: ChannelGroup?,
    private val canShowBadge: Boolean,
    @RawRes private val soundResId: Int = 0,
    type: ChannelType
) {
    TOPIC_COMMENTS(
        "topic_comments",
        R.string.notification_channel_topic_comments_title,
        importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
        withVibe = true,
        group = ChannelGroup.TOPICS,
        canShowBadge = true,
        type = ChannelType.COMMON
    ),
    TOPIC_LIKES(
        "topic_likes",
        R.string.notification_channel_topic_likes_title,
        importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
        withVibe = true,
        group = ChannelGroup.TOPICS,
        canShowBadge = true,
        type = ChannelType.COMMON
    ),
    CLUB_CHAT(
        "club_chat",
        R.string.notification_channel_club_chats_title,
        importance = NotificationManagerCompat.IMPORTANCE_LOW,
        withVibe = false,
        group = ChannelGroup.CLUBS,
        canShowBadge = true,
        type  = ChannelType.COMMON
    ),
    CLUB_FEED(
        "club_feed",
        R.string.notification_channel_club_feed_title,
        importance = NotificationManagerCompat.IMPORTANCE_LOW,
        withVibe = false,
        group = ChannelGroup.CLUBS,
        canShowBadge = true,
        type  = ChannelType.COMMON
    ),
    /**
     * This is one of only two constants with a custom sound, the other being CHAT_INCOMING, so
     * only these two get a non-null customSoundUri.
     */
    CLUB_AIR_CREATED(
        "club_air_created",
        R.string.notification_channel_club_air_created_title,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH,
        withVibe = true,
        group = ChannelGroup.CLUBS,
        canShowBadge = true,
        soundResId = R.raw.live_talk_started,
        type  = ChannelType.COMMON
    ),
    CLUB_AIR_UPDATED(
        "club_air_updated",
        R.string.notification_channel_club_air_updated_title,
        importance = NotificationManagerCompat.IMPORTANCE_LOW,
        withVibe = false,
        group = ChannelGroup.CLUBS,
        canShowBadge = true,
        type  = ChannelType.COMMON
    ),
    CHAT_INCOMING(
        "chat_incoming",
        R.string.notification_channel_chat_incoming_title,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH,
        withVibe = true,
        group = ChannelGroup.CHATS,
        canShowBadge = true,
        soundResId = R.raw.incoming_message,
        type  = ChannelType.COMMON
    ),
    /**
     * Both call channels turn badges off, while every other constant except DEBUG turns them on.
     */
    INCOMING_CALL(
        "incoming_call",
        R.string.notification_channel_incoming_call_title,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH,
        withVibe = true,
        group = ChannelGroup.CALLS,
        canShowBadge = false,
        type = ChannelType.COMMON
    ),
    ONGOING_CALL(
        "ongoing_call",
        R.string.notification_channel_ongoing_call_title,
        importance = NotificationManagerCompat.IMPORTANCE_LOW,
        withVibe = false,
        group = ChannelGroup.CALLS,
        canShowBadge = false,
        type = ChannelType.COMMON
    ),
    /**
     * SYSTEM, SUPPORT and DEBUG pass a null group, so the setGroup call is skipped for them.
     */
    SYSTEM(
        "system",
        R.string.notification_channel_system_title,
        importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
        withVibe = true,
        group = null,
        canShowBadge = true,
        type  = ChannelType.COMMON
    ),
    SUPPORT(
        "support",
        R.string.notification_channel_support_title,
        importance = NotificationManagerCompat.IMPORTANCE_HIGH,
        withVibe = true,
        group = null,
        canShowBadge = true,
        type  = ChannelType.COMMON
    ),
    /**
     * DEBUG is the only constant of type DEBUG, so it is the only one filtered out of fullList.
     */
    DEBUG(
        "debug",
        R.string.notification_channel_debug_title,
        importance = NotificationManagerCompat.IMPORTANCE_LOW,
        withVibe = false,
        group = null,
        canShowBadge = false,
        type = ChannelType.DEBUG
    );

    val isDebug: Boolean = type == ChannelType.DEBUG
    /**
     * Only HIGH and MAX importance count as popup, so CLUB_AIR_CREATED, CHAT_INCOMING, INCOMING_CALL
     * and SUPPORT qualify.
     */
    val isPopup = importance in listOf(
        NotificationManagerCompat.IMPORTANCE_HIGH,
        NotificationManagerCompat.IMPORTANCE_MAX
    )

    val customSoundUri: Uri? = if (soundResId == 0) null else {
        val app = App.get()
        Uri.parse("android.resource://${app.packageName}/$soundResId")
    }

    /**
     * The channel is built once per constant on first access and then reused. Lights are enabled
     * for every channel whatever its other settings.
     */
    val notificationChannel: NotificationChannel by lazy {
        NotificationChannel(id, App.get().getString(titleResId), importance).apply {
            enableVibration(withVibe)
            enableLights(true)
            // The this@Channel qualifier is needed because inside apply a bare group would resolve
            // to NotificationChannel's own group getter, not the enum's ChannelGroup.
            this@Channel.group?.id?.let { setGroup(it) }
            setShowBadge(canShowBadge)
            // When no custom sound is set, setSound is never called and the channel keeps the
            // platform default notification sound.
            customSoundUri?.let {
                setSound(it, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
            }
        }
    }

    companion object {
        /**
         * None of these ids belongs to a current constant.
         */
        val outdatedChannels = arrayOf("chat_background", "chat_foreground", "club_air")
        /**
         * The list is rebuilt on every read, but each element is the same lazily cached
         * NotificationChannel. It has eleven entries, with DEBUG excluded.
         */
        val fullList: List<NotificationChannel>
            get() = values()
                .filterNot { it.isDebug }
                .map { it.notificationChannel }
    }
}

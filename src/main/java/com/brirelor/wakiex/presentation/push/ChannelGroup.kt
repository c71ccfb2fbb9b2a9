/*
 * Pairs each notification channel group id with a title string resource and turns them into
 * Android NotificationChannelGroup objects, which getFullList collects for all entries.
 */
package com.brirelor.wakiex.presentation.push

import android.app.NotificationChannelGroup

import androidx.annotation.StringRes

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.App

enum class ChannelGroup(
        val id: String,
        @StringRes private val titleResId: Int
) {

    TOPICS("topics", R.string.notification_channel_group_topic_title),
    CLUBS("clubs", R.string.notification_channel_group_club_title),
    CHATS("chats", R.string.notification_channel_group_chat_title),
    CALLS("calls", R.string.notification_channel_group_calls_title);

    /**
     * Built through fastLazy from id and the resolved title, so App.get() must be usable when
     * first read.
     */
    val notificationChannelGroup by fastLazy {
        NotificationChannelGroup(id, App.get().getString(titleResId))
    }

    companion object {
        val outdatedGroups = arrayOf("intercom")

        fun getFullList(): List<NotificationChannelGroup> {
            return ChannelGroup.entries.map { it.notificationChannelGroup }
        }
    }

}

/*
 * Maps each ClubNotificationType to its flag on UserClubSettings, so a notification setting can be
 * read or written by type. The setter and getter keep the same pairing.
 */
package com.brirelor.wakiex.presentation.foundation.extentions

import com.brirelor.wakiex.domain.model.club.UserClubSettings
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.ClubNotificationType

fun UserClubSettings.setNotificationSetting(notificationType: ClubNotificationType, enabled: Boolean) {
    // CHAT, FEED and AIR each write their own flag. Any other type throws IllegalStateException
    // without changing anything.
    when (notificationType) {
        ClubNotificationType.CHAT ->
            notifyNewChat = enabled
        ClubNotificationType.FEED ->
            notifyNewTopic = enabled
        ClubNotificationType.AIR ->
            notifyLiveTalks = enabled
        else -> throw IllegalStateException()
    }
}

fun UserClubSettings.getNotifivationSetting(notificationType: ClubNotificationType): Boolean {
    return when (notificationType) {
        ClubNotificationType.CHAT ->
            notifyNewChat
        ClubNotificationType.FEED ->
            notifyNewTopic
        ClubNotificationType.AIR ->
            notifyLiveTalks
    }
}

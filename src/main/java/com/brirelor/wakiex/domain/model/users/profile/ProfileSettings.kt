/*
 * Holds a user's profile preferences in one mutable data class. Gson maps each annotated property
 * to the JSON key named in its @SerializedName. The unannotated properties defaultTopicType,
 * takeoffTimerEnabled and brirelorCoinProfile use their own names as keys.
 */
package com.brirelor.wakiex.domain.model.users.profile

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode

/**
 * Kotlin defaults apply only when a caller leaves those arguments out. For example, passing just
 * the six required values gives startup screen CAROUSEL, voice mode ALLOWED and online status
 * NOBODY, sets every non-null Boolean flag to false, and leaves feedFilter null. The two nullable
 * Booleans default to null, which stays distinct from false.
 */
data class ProfileSettings(
        var defaultTopicType: DefaultTopicType,
        @SerializedName("show_18_topics")
        var content18pEnabled: Boolean = false,
        @SerializedName("allow_chat")
        var chatPrivacySettings: List<ChatPrivacy>,
        @SerializedName("antispam")
        var antispamEnabled: Boolean = false,

        @SerializedName("show_online")
        var onlineStatusAndActions: OnlineStatusAndActionsSetting = OnlineStatusAndActionsSetting.NOBODY,
        @SerializedName("show_actions")
        var showActionsEnabled: Boolean = false,

        @SerializedName("topics_countries")
        var topicCountriesSettings: TopicCountriesSettings,
        @SerializedName("show_in_profile")
        var publicProfileFields: List<ProfileField>,
        @SerializedName("directcall")
        var directCallSetting: DirectCallSetting,
        @SerializedName("mention")
        var mentionSetting: MentionSetting,

        @SerializedName("startup_screen")
        var startupScreenSetting: StartupScreenSetting = StartupScreenSetting.CAROUSEL,
        @SerializedName("default_voice_mode")
        var defaultTopicVoiceMode: TopicVoiceMode = TopicVoiceMode.ALLOWED,
        @SerializedName("private")
        var isPrivate: Boolean = false,
        @SerializedName("feed_filter")
        var feedFilter: FeedFilter? = null,
        @SerializedName("show_location_to_others")
        var showDistance: Boolean = false,
        var takeoffTimerEnabled: Boolean? = null,
        var brirelorCoinProfile: Boolean? = null
)

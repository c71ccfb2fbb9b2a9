/*
 * Builds the Gson body for saving profile settings from a domain ProfileSettings object.
 * @SerializedName maps each field to its JSON key, such as show_18_topics or allow_chat.
 * defaultTopicType has no annotation, so its key follows the Gson instance's field naming policy.
 * Nested values become their own parameter types: topic countries always become a
 * TopicCountriesParams, and feed filter becomes a FeedFilterParams only when one is set.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.profile.ChatPrivacy
import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType
import com.brirelor.wakiex.domain.model.users.profile.DirectCallSetting
import com.brirelor.wakiex.domain.model.users.profile.MentionSetting
import com.brirelor.wakiex.domain.model.users.profile.OnlineStatusAndActionsSetting
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting
import com.google.gson.annotations.SerializedName

/**
 * The defaults here apply only when the primary constructor is called directly and those arguments
 * are left out. In that case content18pEnabled, antispamEnabled, showActionsEnabled and
 * showDistance are false, onlineStatusAndActions is NOBODY and feedFilter is null.
 */
class ProfileSettingsParams(
        private val defaultTopicType: DefaultTopicType,

        @SerializedName("show_18_topics")
        private val content18pEnabled: Boolean = false,

        @SerializedName("allow_chat")
        private val chatPrivacySettings: List<ChatPrivacy>,

        @SerializedName("antispam")
        private val antispamEnabled: Boolean = false,

        @SerializedName("show_online")
        private var onlineStatusAndActions: OnlineStatusAndActionsSetting = OnlineStatusAndActionsSetting.NOBODY,

        @SerializedName("show_actions")
        private var showActionsEnabled: Boolean = false,

        @SerializedName("topics_countries")
        private val topicCountriesParams: TopicCountriesParams,

        @SerializedName("show_in_profile")
        private val publicProfileFields: List<ProfileField>,

        @SerializedName("directcall")
        private val directCallSetting: DirectCallSetting,

        @SerializedName("mention")
        private val mentionSetting: MentionSetting,

        @SerializedName("private")
        private val isPrivate: Boolean,

        @SerializedName("startup_screen")
        private val startupScreenSetting: StartupScreenSetting,

        @SerializedName("default_voice_mode")
        private val defaultTopicVoiceMode: TopicVoiceMode,

        @SerializedName("feed_filter")
        private var feedFilter: FeedFilterParams? = null,

        @SerializedName("show_location_to_others")
        private var showDistance: Boolean = false

) {
    // Passes every argument explicitly, so none of the primary defaults apply here. A null
    // feedFilter skips the let block and stays null, which Gson leaves out of the JSON unless
    // serializeNulls is enabled.
    constructor(profileSettings: ProfileSettings): this(
            defaultTopicType = profileSettings.defaultTopicType,
            content18pEnabled = profileSettings.content18pEnabled,
            chatPrivacySettings = profileSettings.chatPrivacySettings,
            antispamEnabled = profileSettings.antispamEnabled,
            onlineStatusAndActions = profileSettings.onlineStatusAndActions,
            showActionsEnabled = profileSettings.showActionsEnabled,
            topicCountriesParams = TopicCountriesParams(profileSettings.topicCountriesSettings),
            publicProfileFields = profileSettings.publicProfileFields,
            directCallSetting = profileSettings.directCallSetting,
            mentionSetting = profileSettings.mentionSetting,
            isPrivate = profileSettings.isPrivate,
            startupScreenSetting = profileSettings.startupScreenSetting,
            defaultTopicVoiceMode = profileSettings.defaultTopicVoiceMode,
            feedFilter = profileSettings.feedFilter?.let { FeedFilterParams(it) },
            showDistance = profileSettings.showDistance
    )
}

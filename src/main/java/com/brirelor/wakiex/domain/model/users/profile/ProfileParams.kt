package com.brirelor.wakiex.domain.model.users.profile

import com.brirelor.utils.log.SendFileLogStrategy
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.CountryExt
import com.google.gson.annotations.SerializedName

/**
 * Информация о текущем профиле пользователя и его настройках.
 */
data class ProfileParams(
        /**
         * Клубы доступны для текущего профиля
         */
        @SerializedName("clubs_available")
        val clubsAvailable: Boolean = true,
        /**
         * Ссылка на описание задач площадки и правил общения
         */
        @SerializedName("community_guidelines_url")
        val communityGuidelinesUrl: String,
        /**
         * Ссылка на правила mastermind
         */
        @SerializedName("mastermind_guidelines_url")
        val mastermindGuidelinesUrl: String?,
        /**
         * Ссылка на FAQ
         */
        @SerializedName("faq_url")
        val faqUrl: String,
        /**
         * Количество пользователей, которым я заблокировал доступ ко мне.
         */
        @SerializedName("blocked_users")
        val blockedUsersCount: Int = 0,
        /**
         * Количество пользователей, которых я заглушил.
         */
        @SerializedName("muted_users")
        val mutedUserCount: Int = 0,
        /**
         * Количество исключённых рекомендуемых друзей.
         */
        @SerializedName("excluded_featured_friends")
        val excludedFeaturedFriendsCount: Int = 0,
        /**
         * Текущая страна профиля.
         */
        @SerializedName("current_country")
        val currentCountry: CountryExt,
        /**
         * Разрешено ли изменять пол в профиле.
         */
        @SerializedName("allow_edit_gender")
        val allowEditGender: Boolean,
        /**
         * Дата, после которой можно менять имя.
         */
        @SerializedName("allow_edit_name_after")
        val allowEditNameDate: WDateTime?,
        /**
         * Выбранный по умолчанию язык проводимых тем.
         */
        @SerializedName("topic_preselected_language")
        val topicDefaultLanguageCode: String?,
        @SerializedName("carousel_queue_size")
        val carouselQueueSize: Int?,
        @SerializedName("mod_apply_url")
        val modApplicationUrl: String?,
        @SerializedName("ai_bot_request_url")
        val aiBotRequestUrl: String?,
        @SerializedName("log_max_size_bytes")
        val logMaxSizeBytes: Int,
        @SerializedName("log_delivery_format")
        val sendFileLogStrategy: SendFileLogStrategy,
        @SerializedName("log_tags")
        val logTags: List<String>,
        val instantCallHangupDisabledTimeout: Int = 0,
)

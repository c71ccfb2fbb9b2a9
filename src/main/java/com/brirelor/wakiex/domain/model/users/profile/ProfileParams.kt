package com.brirelor.wakiex.domain.model.users.profile

import com.brirelor.utils.log.SendFileLogStrategy
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.CountryExt
import unnamed.JsonName

/**
 * Информация о текущем профиле пользователя и его настройках.
 */
data class ProfileParams(
        /**
         * Клубы доступны для текущего профиля
         */
        @JsonName("clubs_available")
        val clubsAvailable: Boolean = true,
        /**
         * Ссылка на описание задач площадки и правил общения
         */
        @JsonName("community_guidelines_url")
        val communityGuidelinesUrl: String,
        /**
         * Ссылка на правила mastermind
         */
        @JsonName("mastermind_guidelines_url")
        val mastermindGuidelinesUrl: String?,
        /**
         * Ссылка на FAQ
         */
        @JsonName("faq_url")
        val faqUrl: String,
        /**
         * Количество пользователей, которым я заблокировал доступ ко мне.
         */
        @JsonName("blocked_users")
        val blockedUsersCount: Int = 0,
        /**
         * Количество пользователей, которых я заглушил.
         */
        @JsonName("muted_users")
        val mutedUserCount: Int = 0,
        /**
         * Количество исключённых рекомендуемых друзей.
         */
        @JsonName("excluded_featured_friends")
        val excludedFeaturedFriendsCount: Int = 0,
        /**
         * Текущая страна профиля.
         */
        @JsonName("current_country")
        val currentCountry: CountryExt,
        /**
         * Разрешено ли изменять пол в профиле.
         */
        @JsonName("allow_edit_gender")
        val allowEditGender: Boolean,
        /**
         * Дата, после которой можно менять имя.
         */
        @JsonName("allow_edit_name_after")
        val allowEditNameDate: WDateTime?,
        /**
         * Выбранный по умолчанию язык проводимых тем.
         */
        @JsonName("topic_preselected_language")
        val topicDefaultLanguageCode: String?,
        @JsonName("carousel_queue_size")
        val carouselQueueSize: Int?,
        @JsonName("mod_apply_url")
        val modApplicationUrl: String?,
        @JsonName("ai_bot_request_url")
        val aiBotRequestUrl: String?,
        @JsonName("log_max_size_bytes")
        val logMaxSizeBytes: Int,
        @JsonName("log_delivery_format")
        val sendFileLogStrategy: SendFileLogStrategy,
        @JsonName("log_tags")
        val logTags: List<String>,
)

package com.brirelor.wakiex.domain.model.moderation

import unnamed.kq5

enum class ModerationContentType {
    USER,
    TOPIC,
    COMMENT,
    PROFILE_AVATAR,
    PROFILE_BACKGROUND,
    /**
     * PROFILE_NAME is the only constant with a kq5 value, "username", which differs from its name.
     */
    @kq5("username") PROFILE_NAME,
    PROFILE_BIO,
    CLUB_CHAT_MESSAGE
}

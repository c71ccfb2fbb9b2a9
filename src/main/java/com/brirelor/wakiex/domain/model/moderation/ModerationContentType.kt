package com.brirelor.wakiex.domain.model.moderation

import com.google.gson.annotations.SerializedName

enum class ModerationContentType {
    USER,
    TOPIC,
    COMMENT,
    PROFILE_AVATAR,
    PROFILE_BACKGROUND,
    /**
     * PROFILE_NAME is the only constant with a SerializedName value, "username", which differs from its name.
     */
    @SerializedName("username") PROFILE_NAME,
    PROFILE_BIO,
    CLUB_CHAT_MESSAGE
}

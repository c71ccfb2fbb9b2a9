/*
 * Chat privacy choices: EVERYONE, FAVES, or an AFTER_ condition.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class ChatPrivacy {
    EVERYONE,
    AFTER_VOICE,
    AFTER_COMMENT,
    FAVES,
    AFTER_MINIGAMES
}

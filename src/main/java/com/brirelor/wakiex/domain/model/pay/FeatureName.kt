/*
 * Enumerates sixteen paid feature names; the empty companion lets extension functions be declared
 * on FeatureName.Companion.
 */
package com.brirelor.wakiex.domain.model.pay

enum class FeatureName {
    REQUESTS,
    SWIPES,
    POLLS,
    ROLLBACK,
    VISITORS,
    FILTER,
    BADGE,
    BACKGROUND,
    ROCKETS,
    GIFTS,
    PROFILE_DECOR,
    VISITORS_COINS,
    MINIGAMES,
    AI_BOT_PHOTO,
    AI_BOT_CHAT,
    AI_BOT_TALK;

    companion object
}

package com.brirelor.wakiex.domain.model.users.profile

/**
 * Отображаемые в UI поля, которые могут быть в профиле
 */
enum class ProfileField {
    /**
     * The three age constants are distinct values; matching one never matches another.
     */
    AGE,
    AGE_ONLY,
    AGE_ONLY_DAY,
    TOPICS_LIST,
    FAVES_LIST,
    EXTENDED_STATS,
    COUNTRY,
    CLUBS_LIST,
    GIFTS,
}

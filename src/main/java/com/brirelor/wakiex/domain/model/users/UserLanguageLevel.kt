/*
 * Proficiency values for UserLanguage.level, which may also be null.
 */
package com.brirelor.wakiex.domain.model.users

enum class UserLanguageLevel {
    RW,
    SPEAK,
    NATIVE,
    UNKNOWN
}

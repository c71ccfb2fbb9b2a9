/*
 * Fixed set of user roles, several of them MODER_ variants; new entries can follow the trailing
 * comma.
 */
package com.brirelor.wakiex.domain.model.users

enum class UserRole {
    DEV,
    MODER,
    MODER_HIDDEN,
    MODER_TAGS,
    MODER_OK_CONTENT,
    MODER_VIOLATE_CONTENT,
    MODER_BAN,
    MODER_COPY_PROFILE,
    FEATURING,
    GURU,
    MASTERMIND,
    MODER_NOT_PROMOTE,
    AMBASSADOR,
    BRIRELOR_IS_FREE_BECAUSE_OF_ME,
    MODER_NOTIFY_SILENT,
}

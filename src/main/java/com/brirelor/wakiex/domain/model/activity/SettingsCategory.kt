/*
 * Settings categories; the empty companion lets extension functions be declared on
 * SettingsCategory.Companion.
 */
package com.brirelor.wakiex.domain.model.activity

enum class SettingsCategory {
    LANGUAGE, PRIVACY, PROFILE, BLOCKED_USERS, CONTACT_SUPPORTS, CONTACTS_EMAIL, DARK_MODE,
    ONLINE_STATUS, AUTHORIZATION;

    companion object

}

/*
 * Modes for how TopicCountriesSettings applies its country list: ONLY, EXCEPTS or NONE.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class TopicCountriesSettingsSelection {
    ONLY,
    EXCEPTS,
    NONE
}

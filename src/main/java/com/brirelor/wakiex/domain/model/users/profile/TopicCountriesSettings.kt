/*
 * Pairs a country list with a selection mode, stored in ProfileSettings under topics_countries.
 */
package com.brirelor.wakiex.domain.model.users.profile

import com.brirelor.wakiex.domain.model.users.Country

data class TopicCountriesSettings(
        var excepts: List<Country>,
        var selected: TopicCountriesSettingsSelection,
)

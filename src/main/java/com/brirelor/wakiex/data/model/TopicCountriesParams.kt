/*
 * Flattens topic country settings: excluded countries become their codes, while the selection
 * passes through as it is.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettings
import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettingsSelection

class TopicCountriesParams(
        private val excepts: List<String>,
        private val selected: TopicCountriesSettingsSelection
) {
    constructor(topicCountriesSettings: TopicCountriesSettings) : this(
        excepts = topicCountriesSettings.excepts.map { it.code },
        selected = topicCountriesSettings.selected
    )
}

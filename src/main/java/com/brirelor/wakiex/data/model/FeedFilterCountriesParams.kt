/*
 * Flattens a FeedFilterCountries into a list of country code strings, keeping its selectType and
 * isPlanetEarth flag as they are.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountries
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType

class FeedFilterCountriesParams(
        private val list: List<String>,
        private val selectType: FeedFilterCountriesSelectType,
        private val isPlanetEarth: Boolean
) {
    /**
     * Maps each country to its code in the same order, so an empty country list stays empty.
     */
    constructor(countries: FeedFilterCountries) : this(
        countries.list.map { it.code },
        countries.selectType,
        countries.isPlanetEarth
    )
}

/*
 * Builds from a FeedFilter: gender and the rating list pass through unchanged, while countries are
 * converted by FeedFilterCountriesParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.profile.FeedFilter
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterRating

class FeedFilterParams(
        private val gender: FeedFilterGender,
        private val rating: List<FeedFilterRating>,
        private val countries: FeedFilterCountriesParams
) {
    /**
     * Countries go through the secondary FeedFilterCountriesParams constructor, so only their
     * codes reach the countries field.
     */
    constructor(filter: FeedFilter) : this(
        filter.gender,
        filter.rating,
        FeedFilterCountriesParams(filter.countries)
    )
}

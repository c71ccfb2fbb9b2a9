/*
 * Selection modes for FeedFilterCountries: INCLUDE, EXCLUDE or ALL.
 */
package com.brirelor.wakiex.domain.model.users.profile

enum class FeedFilterCountriesSelectType {
    INCLUDE,
    EXCLUDE,
    ALL
}

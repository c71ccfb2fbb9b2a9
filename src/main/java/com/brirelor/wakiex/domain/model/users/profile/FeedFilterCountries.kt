/*
 * Holds the countries a feed filter uses, a select type and an isPlanetEarth flag, all
 * reassignable. Equality and hashing cover all three, with list compared element by element in
 * order.
 */
package com.brirelor.wakiex.domain.model.users.profile

import com.brirelor.wakiex.domain.model.users.Country

class FeedFilterCountries(
        var list: List<Country>,
        var selectType: FeedFilterCountriesSelectType,
        var isPlanetEarth: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedFilterCountries) return false

        if (list != other.list) return false
        if (selectType != other.selectType) return false
        if (isPlanetEarth != other.isPlanetEarth) return false

        return true
    }

    /**
     * Any field change alters the hash, so an instance kept in a hash set must not be changed.
     */
    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + selectType.hashCode()
        result = 31 * result + isPlanetEarth.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedFilterCountries(list=$list, selectType=$selectType, isPlanetEarth=$isPlanetEarth)"
    }
}

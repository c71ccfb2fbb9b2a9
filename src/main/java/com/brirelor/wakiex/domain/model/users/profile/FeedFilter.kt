/*
 * Bundles gender, rating and country filters, with equality and hashing over all three. Only
 * gender can be reassigned; rating and countries are fixed references, though the list stays
 * mutable. copy builds a new FeedFilter that shares the same rating list and countries object, so
 * edits to either show in both.
 */
package com.brirelor.wakiex.domain.model.users.profile

class FeedFilter(
        var gender: FeedFilterGender,
        val rating: MutableList<FeedFilterRating>,
        val countries: FeedFilterCountries
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedFilter) return false

        if (gender != other.gender) return false
        if (rating != other.rating) return false
        if (countries != other.countries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gender.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + countries.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedFilter(gender=$gender, rating=$rating, countries=$countries)"
    }


    companion object {

        /**
         * Only gender is independent after copying; rating and countries are the same objects.
         */
        fun copy(from: FeedFilter): FeedFilter {
            return FeedFilter(
                    gender = from.gender,
                    rating = from.rating,
                    countries = from.countries
            )
        }
    }
}

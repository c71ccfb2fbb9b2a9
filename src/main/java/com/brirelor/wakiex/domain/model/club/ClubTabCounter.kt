/*
 * An immutable record of a club id, a counter and a lastRead timestamp. Equality and hashing cover
 * all three fields, and it has no Parcelable support.
 */
package com.brirelor.wakiex.domain.model.club

import com.brirelor.wakiex.domain.model.datetime.WDateTime

class ClubTabCounter(
        val clubId: String,
        val counter: Int,
        val lastRead: WDateTime
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubTabCounter) return false

        if (clubId != other.clubId) return false
        if (counter != other.counter) return false
        if (lastRead != other.lastRead) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clubId.hashCode()
        result = 31 * result + counter.hashCode()
        result = 31 * result + lastRead.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClubTabCounter(clubId=$clubId, counter=$counter, lastRead=$lastRead)"
    }
}

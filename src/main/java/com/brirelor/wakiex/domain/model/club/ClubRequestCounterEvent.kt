/*
 * An immutable value pairing a club id with a count. Two events are equal only when both the id
 * and the count match, and hashCode combines the same two fields.
 */
package com.brirelor.wakiex.domain.model.club

class ClubRequestCounterEvent(val clubId: String, val count: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClubRequestCounterEvent) return false

        if (clubId != other.clubId) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clubId.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClubRequestCounterEvent(clubId=$clubId, count=$count)"
    }
}

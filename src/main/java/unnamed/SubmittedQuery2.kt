/*
 * A submitted search query whose equality and hash depend only on the query text; it prints as
 * Submitted(query=...).
 */
package unnamed

data class SubmittedQuery2(val query: String) : BaseSearchQuery() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmittedQuery2) return false

        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "Submitted(query=$query)"
    }
}

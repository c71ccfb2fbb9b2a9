/*
 * Search event carrying the typed query, equal to another only when the query strings match, with
 * its hash and text form taken from that query.
 */
package unnamed

internal class SearchTyping(
    val query: String
) : SearchEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTyping) return false
        if (query != other.query) return false
        return true
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "Typing(query=$query)"
    }
}

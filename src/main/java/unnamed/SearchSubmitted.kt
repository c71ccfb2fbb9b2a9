/*
 * Search event for a submitted query, printed as Submitted(query=...).
 */
package unnamed

data class SearchSubmitted(val query: String) : SearchEvent() {
    override fun toString(): String {
        return "Submitted(query=$query)"
    }
}

/*
 * Search event holding one query, printed as Submitted(query=…).
 */
package unnamed

data class SubmittedQuery(val query: String) : FeaturedFriendSearchEvent() {

    override fun toString(): String = "Submitted(query=$query)"
}

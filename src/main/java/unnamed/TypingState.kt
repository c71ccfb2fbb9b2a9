/*
 * Search event carrying the current query text, printed as Typing(query=...).
 */
package unnamed

data class TypingState(val query: String) : FeaturedFriendSearchEvent() {
    override fun toString(): String = "Typing(query=$query)"
}

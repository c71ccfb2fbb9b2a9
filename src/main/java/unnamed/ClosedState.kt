package unnamed

/**
 * The featured friends search box closed, with no query: the state the screen starts in.
 */
object ClosedState : FeaturedFriendSearchEvent() {

    override fun toString(): String = "Closed"
}

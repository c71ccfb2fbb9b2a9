package unnamed

/**
 * State of the featured friends search box: a query being typed (TypingState) or a submitted one
 * (SubmittedQuery).
 */
sealed class FeaturedFriendSearchEvent

package unnamed

/**
 * State of a search field: idle, typing (SearchTyping) or submitted (SearchSubmitted).
 */
abstract class SearchEvent

object IdleSearchEvent : SearchEvent()

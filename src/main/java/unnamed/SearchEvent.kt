package unnamed

/**
 * State of a search field: idle, typing (TypingEvent2) or submitted (SearchSubmitted).
 */
abstract class SearchEvent

object IdleSearchEvent : SearchEvent()

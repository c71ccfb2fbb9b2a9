package unnamed

/**
 * State of the faves search box: idle, a query being typed (TypingEvent2) or a submitted one
 * (SearchSubmitted).
 */
sealed class SearchEvent

object IdleSearchEvent : SearchEvent()

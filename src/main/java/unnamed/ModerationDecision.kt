package unnamed

/**
 * A moderator's decision on a piece of content: a reaction (ModerationReaction) or a delete and
 * ban (DeleteAndBan).
 */
sealed interface ModerationDecision

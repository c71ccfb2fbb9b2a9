package unnamed

/**
 * A moderator's decision on a piece of content: a reaction to it (ModerationReaction) or deleting it
 * and banning its author (DeleteAndBan).
 */
interface ModerationDecision

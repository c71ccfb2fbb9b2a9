package unnamed

/**
 * The talk is closed and its call released.
 */
object EmptyTalkState : TalkState()

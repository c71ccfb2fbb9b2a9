package unnamed

/**
 * The talk is being set up: the AI dialer's first state, audio controls still off.
 */
object ConnectingTalkState : TalkState()

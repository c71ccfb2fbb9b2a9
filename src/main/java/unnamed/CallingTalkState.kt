package unnamed

/**
 * The call to the bot is ringing.
 */
object CallingTalkState : TalkState()

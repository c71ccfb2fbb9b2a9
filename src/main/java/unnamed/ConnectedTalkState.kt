package unnamed

/**
 * The call is connected and the talk not yet started.
 */
object ConnectedTalkState : TalkState()

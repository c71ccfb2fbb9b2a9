package unnamed

/**
 * The talk is hanging up; the audio controls stay usable until the call has stopped.
 */
object LoadingTalkState : TalkState()

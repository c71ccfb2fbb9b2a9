package unnamed

/**
 * The talk has ended; duration in milliseconds (0 when it never started).
 */
data class ErrorTalkState(val duration: Long) : TalkState()

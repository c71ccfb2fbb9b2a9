package unnamed

/**
 * The call has ended: why, and how long it lasted in milliseconds (0 when it never started).
 */
data class CallFinished(val reason: FinishReason, val duration: Long) : CallStatus()

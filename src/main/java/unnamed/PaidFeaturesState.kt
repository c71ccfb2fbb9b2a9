package unnamed

/**
 * The talk is on: seconds talked, the seconds the chat may last (negative when it has no limit),
 * the talk's price, and whether free chats are left.
 */
data class PaidFeaturesState(
    val elapsedTimeSeconds: Long,
    val chatTimeLimitSeconds: Long,
    val price: Int,
    val isFreeForChatsLeft: Boolean
) : TalkState()

package unnamed

/**
 * Holds only the video hold flag, annotated with the name "is_video_on_hold".
 */
data class SipMessage(
    @kq5("is_video_on_hold")
    val isVideoOnHold: Boolean
)

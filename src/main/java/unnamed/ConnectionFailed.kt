package unnamed

/**
 * Event for a failed connection.
 *
 * @param throwable The exception that caused the connection to fail
 * @param statusCode The status code, if available
 */
data class ConnectionFailed(
    val throwable: Throwable,
    val statusCode: Int?
) : WebSocketEvent() {
    
    /**
     * Secondary constructor that accepts an Exception and no status code.
     *
     * @param throwable The exception that caused the connection to fail
     */
    constructor(throwable: Exception) : this(throwable as Throwable, null)

    /**
     * Replaces the generated data-class string. The label reads OnConnectionFailed, not the class
     * name, so logs show that label.
     */
    override fun toString(): String {
        return "OnConnectionFailed(throwable=" + throwable + ", statusCode=" + statusCode + ")"
    }
}

package unnamed

/**
 * The call is closed and its resources released; the dialer screen leaves on it.
 */
object CallClosed : CallStatus() {
    override fun toString(): String = "Closed"
}

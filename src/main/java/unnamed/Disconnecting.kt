package unnamed

/**
 * The call is hanging up.
 */
object Disconnecting : CallStatus() {
    override fun toString(): String = "Disconnecting"
}

package unnamed

/**
 * The call has ended.
 */
object Disconnected : CallStatus() {
    override fun toString(): String = "Disconnected"
}

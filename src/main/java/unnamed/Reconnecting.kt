package unnamed

/**
 * The call's connection dropped and is being restored.
 */
object Reconnecting : CallStatus() {
    override fun toString(): String = "Reconnecting"
}

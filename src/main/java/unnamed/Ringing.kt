package unnamed

/**
 * The partner's phone is ringing.
 */
object Ringing : CallStatus() {
    override fun toString(): String = "Ringing"
}

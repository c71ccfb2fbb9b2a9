package unnamed

/**
 * The call is being set up: RegularDialerView's first state, before it rings.
 */
object Calling : CallStatus() {
    override fun toString(): String = "Calling"
}

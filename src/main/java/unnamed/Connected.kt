package unnamed

/**
 * The call is connected and its talk not yet started.
 */
object Connected : CallStatus() {
    override fun toString(): String = "Connected"
}

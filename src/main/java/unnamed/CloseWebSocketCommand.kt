/*
 * Carries a WebSocket session and a shutdown reason as a value object: two commands are equal when
 * both fields are equal, and toString labels the pair CloseWebSocket.
 */
package unnamed

class CloseWebSocketCommand(
    @JvmField val session: WebSocketSession,
    @JvmField val shutdownReason: ShutdownReason,
) : WebSocketCommand() {

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is CloseWebSocketCommand) {
                this.session == other.session && this.shutdownReason == other.shutdownReason
            } else {
                false
            }
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Hashes the session's webSocket rather than the session itself, combined with the
        // reason's hash using multiplier 31.
        return this.session.webSocket.hashCode() * 31 + this.shutdownReason.hashCode()
    }

    override fun toString(): String {
        return "CloseWebSocket(session=" + this.session + ", shutdownReason=" + this.shutdownReason + ")"
    }
}

/*
 * Holds the reason a WebSocket connection is shutting down, as an event whose equality and hash
 * depend only on that reason.
 */
package unnamed

class ConnectionClosing(
  public val shutdownReason: ShutdownReason,
) : WebSocketEvent() {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConnectionClosing) return false
    if (shutdownReason != other.shutdownReason) return false
    return true
  }

  public override fun hashCode(): Int = shutdownReason.hashCode()

  public override fun toString(): String = "OnConnectionClosing(shutdownReason=$shutdownReason)"
}

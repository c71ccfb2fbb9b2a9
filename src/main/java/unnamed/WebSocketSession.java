/*
 * Wraps a WebSocketManager; two sessions are equal only when they hold the same socket instance,
 * and toString prints Session(webSocket=...).
 */
package unnamed;

public final class WebSocketSession {
    public final WebSocketManager webSocket;

    public WebSocketSession(WebSocketManager webSocket) {

        this.webSocket = webSocket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebSocketSession)) {
            return false;
        }
        WebSocketSession webSocketSession = (WebSocketSession) obj;
        // Sessions are equal only when they wrap the same socket instance.
        return webSocket == webSocketSession.webSocket;
    }

    @Override
    public final int hashCode() {
        // Equal sessions share one socket instance, so using its hashCode keeps hashes consistent
        // with equals; a null socket throws here.
        return this.webSocket.hashCode();
    }

    @Override
    public final String toString() {
        return "Session(webSocket=" + this.webSocket + ')';
    }
}

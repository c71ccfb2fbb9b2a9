/*
 * Value object for an opened connection event, holding the socket manager and the response
 * headers. equals compares the manager by identity and the headers by content, and toString prints
 * both fields.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OnConnectionOpenedEvent extends AbstractReadOnlyList2 {

    public final WebSocketManager webSocket;
    public final LinkedHashMap responseHeaders;

    public OnConnectionOpenedEvent(WebSocketManager webSocket, LinkedHashMap responseHeaders) {
        this.webSocket = webSocket;
        this.responseHeaders = responseHeaders;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnConnectionOpenedEvent)) {
            return false;
        }
        OnConnectionOpenedEvent that = (OnConnectionOpenedEvent) other;
        // The manager is compared by reference, so two distinct managers are unequal even if their
        // own equals would say otherwise.
        if (this.webSocket != that.webSocket) {
            return false;
        }
        // LinkedHashMap equality uses map content, so the same headers in a different insertion
        // order still compare equal.
        return this.responseHeaders.equals(that.responseHeaders);
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination of the two hashes; a null field here throws
        // NullPointerException.
        int i = this.webSocket.hashCode() * 31;
        return i + this.responseHeaders.hashCode();
    }

    @Override
    public final String toString() {
        return "OnConnectionOpened(webSocket=" + this.webSocket + ", responseHeaders=" + this.responseHeaders + ")";
    }
}

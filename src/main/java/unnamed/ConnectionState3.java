/*
 * Names the five states a connection can be in.
 */
package unnamed;

public enum ConnectionState3 {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    RECONNECTING,
    RESUMING
}

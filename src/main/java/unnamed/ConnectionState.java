/*
 * Four connection phases: connecting, connected, disconnected and reconnecting.
 */
package unnamed;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    RECONNECTING
}

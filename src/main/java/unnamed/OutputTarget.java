/*
 * Where output goes: a file, a WebSocket URL, or nothing set.
 */
package unnamed;

public enum OutputTarget {
    FILE,
    WEBSOCKET_URL,
    OUTPUT_NOT_SET
}

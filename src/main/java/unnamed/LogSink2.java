/*
 * Receiver for tagged log lines and for untagged error messages.
 */
package unnamed;

public interface LogSink2 {
    void log(String tag, String message);

    void logError(String message);
}

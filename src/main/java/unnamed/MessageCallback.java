/*
 * A callback that receives one message string for each onMessage call.
 */
package unnamed;

public interface MessageCallback {
    void onMessage(String message);
}

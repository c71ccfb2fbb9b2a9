/*
 * Five message kinds plus MESSAGE_NOT_SET; the constants carry no state.
 */
package unnamed;

public enum MessageType2 {
    REGISTER,
    AVAILABILITY,
    ASSIGNMENT,
    TERMINATION,
    PONG,

    MESSAGE_NOT_SET;

    private MessageType2() {

    }
}

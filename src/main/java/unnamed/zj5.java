/*
 * Lists RPC error kinds, each with its message in e and its numeric code in d. The static method a
 * turns one into an ak5.
 */
package unnamed;

public enum zj5 {
    APPLICATION_ERROR("Application error in method handler", 1500),
    CONNECTION_TIMEOUT("Connection timeout", 1501),
    RESPONSE_TIMEOUT("Response timeout", 1502),
    RECIPIENT_DISCONNECTED("Recipient disconnected", 1503),
    RESPONSE_PAYLOAD_TOO_LARGE("Response payload too large", 1504),
    SEND_FAILED("Failed to send", 1505),
    UNSUPPORTED_METHOD("Method not supported at destination", 1400),
    RECIPIENT_NOT_FOUND("Recipient not found", 1401),
    REQUEST_PAYLOAD_TOO_LARGE("Request payload too large", 1402),
    UNSUPPORTED_SERVER("RPC not supported by server", 1403),
    UNSUPPORTED_VERSION("Unsupported RPC version", 1404);

    public final int d;
    public final String e;

    /**
     * Takes the message first and the code second, but stores the code in d and the message in e.
     */
    zj5(String message, int code) {
        this.d = code;
        this.e = message;
    }

    public static /* synthetic */ ak5 a(zj5 errorCode, Throwable cause, int mask) {
        // With bit 2 set, the given cause is dropped and null is passed, so mask 2 gives no cause
        // and mask 0 keeps it.
        if ((mask & 2) != 0) {
            cause = null;
        }
        int code = errorCode.d;
        String message = errorCode.e;
        // The message, the code, an empty string and the cause are passed to ak5 in that order.
        return new ak5(message, code, "", cause);
    }
}

/*
 * Abstract checked exception. The message-only and message-with-cause constructors reject an empty
 * message through Tasks.checkNotEmpty, while the no-argument constructor leaves the message null.
 */
package unnamed;

public abstract class DetailMessageException extends Exception {
    public DetailMessageException(String message, Throwable e) {
        super(message, e);
        // The check runs after super() because Java requires the superclass call first, so an
        // empty message is rejected only then.
        Tasks.checkNotEmpty(message, "Detail message must not be empty");
    }

    public DetailMessageException(String message) {
        super(message);
        Tasks.checkNotEmpty(message, "Detail message must not be empty");
    }

    public DetailMessageException() {
    }

    // Skips the non-empty message check.
    public DetailMessageException(String message, int i) {
        super(message);
    }

    // Skips the non-empty message check.
    public DetailMessageException(String message, Throwable e, int i) {
        super(message, e);
    }
}

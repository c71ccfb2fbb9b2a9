/*
 * Passes its message and cause to DetailMessageException, with a fixed third argument of 0.
 */
package unnamed;

public final class WrappedFailureException extends DetailMessageException {
    public WrappedFailureException(String message, Throwable cause) {
        super(message, cause, 0);
    }
}

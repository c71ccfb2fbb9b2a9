/*
 * Exception carrying a message and a cause, passing a fixed 0 to DetailMessageException.
 */
package unnamed;

public final class WrappedException extends DetailMessageException {
    public WrappedException(String str, Throwable th) {
        super(str, th, 0);
    }
}

/*
 * Unchecked exception with no message; the int constructor ignores its argument.
 */
package unnamed;

public final class PlaceholderRuntimeException extends RuntimeException {
    public PlaceholderRuntimeException() {
    }

    public PlaceholderRuntimeException(int i) {
    }
}

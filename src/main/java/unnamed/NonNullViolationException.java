/*
 * NullPointerException subtype, with or without a message, so any catch of NullPointerException
 * also catches it.
 */
package unnamed;

public class NonNullViolationException extends NullPointerException {
    public NonNullViolationException() {
    }

    public NonNullViolationException(String str) {
        super(str);
    }
}

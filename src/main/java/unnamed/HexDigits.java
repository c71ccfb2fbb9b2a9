/*
 * Loading this class sets ZERO to 0 and passes the sixteen lowercase hex digits to
 * Utf8Strings.encode.
 */
package unnamed;

public abstract class HexDigits {
    public static final int ZERO;

    static {
        ZERO = 0;
        Utf8Strings.encode("0123456789abcdef");
    }
}

/*
 * A BaseTokens sized at construction, with a shared instance of size 12 in DEFAULT_ARRAY.
 */
package unnamed;

public final class FixedSizeArray extends BaseTokens {
    public static final FixedSizeArray DEFAULT_ARRAY;

    static {
        DEFAULT_ARRAY = new FixedSizeArray(12);
    }

    public FixedSizeArray(int size) {
        super(size);
    }
}

package unnamed;

/**
 * The message reports both the offending index and the total length.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(RandomStrings.format("Unpaired surrogate at index ", " of ", index, length));
    }
}

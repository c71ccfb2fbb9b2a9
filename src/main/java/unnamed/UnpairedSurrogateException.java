package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * Carries the index of the lone surrogate and the total UTF-16 length. The message reports both
     * the offending index and the total length.
     */
    public UnpairedSurrogateException(int index, int utf16Length) {
        super(StringUtils.concat("Unpaired surrogate at index ", " of ", index, utf16Length));
    }
}

/*
 * Byte string over an array whose logical size is length; checkRange runs against the array size
 * on construction.
 */
package unnamed;

public final class LiteralByteString extends ByteString {
    public final int length;

    public LiteralByteString(int length, byte[] bytes) {
        super(bytes);
        checkRange(0, length, bytes.length);
        this.length = length;
    }

    @Override // unnamed.ByteString
    public final byte byteAt(int index) {
        int size = this.length;
        // The OR is negative when index is below 0 or at least size, so one sign test covers both
        // bounds; e.g. size 4 and index 4 give 4 - 5 = -1.
        if (((size - (index + 1)) | index) >= 0) {
            return this.bytes[index];
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(StringConcat.prefixed(index, "Index < 0: "));
        }
        throw new ArrayIndexOutOfBoundsException(StringUtils.formatRange("Index > length: ", ", ", index, size));
    }

    @Override // unnamed.ByteString
    public final byte c(int index) {
        // c skips the length check and relies only on the array's own bounds.
        return this.bytes[index];
    }

    @Override // unnamed.ByteString
    public final int size() {
        return this.length;
    }
}

/*
 * Wraps a byte array, giving only its first 25 bytes to the superclass.
 */
package unnamed;

import java.util.Arrays;

public final class RawBytesPayload extends ParcelablePayload {

    public final byte[] bytes;

    public RawBytesPayload(final byte[] bArr) {
        // copyOfRange zero-pads arrays shorter than 25 bytes, while getBytes returns the full
        // array.
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}

/*
 * Generates a 22-character Base64 id from a random UUID, with the high bits of the first byte
 * replaced by a fixed pattern and the original first byte appended.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateId() {
        UUID randomUUID = UUID.randomUUID();
        // 17 bytes: the 16 UUID bytes plus one slot that keeps the original first byte.
        ByteBuffer wrap = ByteBuffer.wrap(new byte[17]);
        wrap.putLong(randomUUID.getMostSignificantBits());
        wrap.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = wrap.array();
        byte b = array[0];
        array[16] = b;
        // The low four bits are kept and the high bits are forced to 0111, so the first byte
        // always falls in 0x70..0x7F.
        array[0] = (byte) ((b & LOW_NIBBLE_MASK) | VERSION_BITS);
        // Flag 11 is NO_PADDING | NO_WRAP | URL_SAFE; 17 bytes encode to 23 characters, and the
        // first 22 are kept.
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }
}

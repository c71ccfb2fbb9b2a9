/*
 * Builds an uppercase hex id from ten bytes: the current second, its millisecond part, a
 * process-wide counter and the process id, two bytes each except the four-byte second. It then
 * appends the first twelve characters of a seed hashed once per class load.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class ObjectId {
    /**
     * Computed once when the class loads, so every id from one process shares the same
     * twelve-character suffix.
     */
    public static final String seed = HashUtils.hashString(UUID.randomUUID().toString() + System.currentTimeMillis());
    public static final AtomicLong sequence = new AtomicLong(0);
    public final String value;

    public ObjectId() {
        Date date = new Date();
        long time = date.getTime();
        // seconds is later cast to int, keeping its low 32 bits, and millis lies in 0..999.
        long seconds = time / 1000;
        long millis = time % 1000;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // A new ByteBuffer is already big-endian, and order() is called after putInt, so it does
        // not change the bytes.
        buffer.putInt((int) seconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] array = buffer.array();
        byte b = array[0];
        byte b2 = array[1];
        byte b3 = array[2];
        byte b4 = array[3];
        byte[] shortBytes = toShortBytes(millis);
        // incrementAndGet gives each id its own counter value, but only the low 16 bits are kept,
        // so this part repeats every 65536 ids.
        byte[] shortBytes2 = toShortBytes(sequence.incrementAndGet());
        // Only the low 16 bits of the process id are used.
        byte[] shortBytes3 = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        String hex = HashUtils.bytesToHex(new byte[]{b, b2, b3, b4, shortBytes[0], shortBytes[1], shortBytes2[0], shortBytes2[1], shortBytes3[0], shortBytes3[1]});
        // The three hex pieces join with no separators, giving the first twenty hex characters,
        // then twelve seed characters; Locale.US keeps formatting and case conversion independent
        // of the device locale.
        this.value = String.format(Locale.US, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16), hex.subSequence(16, 20), seed.substring(0, 12)).toUpperCase(Locale.US);
    }

    /**
     * Keeps only the low 16 bits, big-endian; for example 70000 (0x11170) becomes 0x1170, giving
     * the bytes 0x11 and 0x70.
     */
    public static byte[] toShortBytes(long j) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) ((int) j));
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}

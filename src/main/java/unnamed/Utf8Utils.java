/*
 * Supports UTF-8 handling: it packs an unfinished multi-byte sequence into one int state and
 * computes a string's UTF-8 byte count. The shared utf8Processor is picked once, when the class
 * loads.
 */
package unnamed;

public abstract class Utf8Utils {

    public static final GeneralUtils utf8Processor;

    /**
     * Returns -1 if byte1 is above -12 or byte2 is above -65 as signed values; otherwise it packs
     * byte2 shifted up 8 bits, XORed with byte1.
     */
    public static int partialStateTwo(int byte1, int byte2) {
        if ((byte1 > -12) || (byte2 > -65)) {
            return -1;
        }
        return (byte2 << 8) ^ byte1;
    }

    /**
     * Applies the same checks plus one on byte3, which is placed at bit 16.
     */
    public static int partialStateThree(int byte1, int byte2, int byte3) {
        if ((byte1 > -12) || (byte2 > -65) || (byte3 > -65)) {
            return -1;
        }
        return ((byte2 << 8) ^ byte1) ^ (byte3 << 16);
    }

    /**
     * The value of limit - index, 0 to 2, counts the bytes after byte1 that join the state; any
     * other count throws AssertionError.
     */
    public static int incompleteStateFor(byte[] bufferBeforeLimit, int index, int limit) {
        byte byte1 = bufferBeforeLimit[index - 1];

        switch (limit - index) {
            case 0:
                return byte1 > -12 ? -1 : byte1;
            case 1:
                return partialStateTwo(
                        byte1,
                        bufferBeforeLimit[index]);
            case 2:
                int byte2 = bufferBeforeLimit[index];
                return partialStateThree(
                        byte1,
                        byte2,
                        bufferBeforeLimit[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Starts from the UTF-16 length, then adds one byte per char from 128 to 2047 and two per char
     * of 2048 or more. A valid surrogate pair adds two in total, because its second char is
     * skipped.
     */
    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int extraLength = 0;

        int i;
        // Skip the leading ASCII characters.
        for (i = 0; i < utf16Length && sequence.charAt(i) < 128; ++i) {
        }

        int utf8Length = utf16Length;
        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                // For char 233, 127 - 233 = -106, and shifting its sign bit down adds 1; chars
                // below 128 add 0.
                utf8Length += 127 - c >>> 31;
                ++i;
                continue;
            }
            int utf16Length_ = sequence.length();
            for (; i < utf16Length_; ++i) {
                char c2 = sequence.charAt(i);
                if (c2 < 2048) {
                    extraLength += 127 - c2 >>> 31;
                } else {
                    extraLength += 2;
                    // This range holds the surrogates; a code point below 65536 here means the
                    // char has no valid partner.
                    if (55296 <= c2 && c2 <= 57343) {
                        if (Character.codePointAt(sequence, i) < 65536) {
                            throw new UnpairedSurrogateException(i, utf16Length_);
                        }

                        ++i;
                    }
                }
            }
            utf8Length += extraLength;
            break;
        }

        // A result smaller than the input length means the int sum overflowed.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        }
        return utf8Length;
    }

    static {
        // Argument 1 is chosen only when both Unsafe checks pass and the platform is not Android.
        boolean useUnsafe = UnsafeSupport.hasUnsafeArrayOperations
                && UnsafeSupport.hasUnsafeByteBufferOperations
                && !PlatformCheck.isAndroid();

        utf8Processor = useUnsafe ? new Utf8ProcessorImpl(1) : new Utf8ProcessorImpl(0);
    }
}

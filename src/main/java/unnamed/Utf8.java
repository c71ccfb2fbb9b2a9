package unnamed;

/**
 * Static methods to encode strings to UTF-8 byte arrays and to check whether byte arrays hold
 * well-formed UTF-8.
 */
public abstract class Utf8 {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        if (UnsafeAccess.ARRAY_ACCESS_AVAILABLE && UnsafeAccess.BUFFER_ACCESS_AVAILABLE) {
            // Only touches the backend class; the value itself is not used.
            int ignored = Utf8Backend.mode;
        }
    }

    /**
     * Returns a value describing the incomplete sequence at the end of the range, or {@code -1} if
     * that sequence is malformed.
     */
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        // index is one past the lead byte, so bytes[index - 1] is the lead byte and limit - index
        // counts the continuation bytes present, from 0 to 2.
        byte b1 = bytes[index - 1];
        switch (limit - index) {
            case 0:
                // This is a signed byte compare, so only lead bytes 0x80..0xF4 pass; ASCII bytes
                // are positive and fail.
                if (b1 <= (byte) 0xF4) {
                    return b1;
                }
                break;
            case 1: {
                byte b2 = bytes[index];
                if (b1 <= (byte) 0xF4 && b2 <= (byte) 0xBF) {
                    // The low byte of each packed value is the lead byte, at least 0x80, so a
                    // result is never 0.
                    return b1 ^ (b2 << 8);
                }
                break;
            }
            case 2: {
                byte b2 = bytes[index];
                byte b3 = bytes[index + 1];
                if (b1 <= (byte) 0xF4 && b2 <= (byte) 0xBF && b3 <= (byte) 0xBF) {
                    return b1
                            ^ (b2 << 8)
                            ^ (b3 << 16);
                }
                break;
            }
            default:
                // Callers pass at most two bytes after the lead.
                throw new AssertionError();
        }
        return -1;
    }

    /**
     * Encodes the given string into the provided byte array.
     *
     * @param in input string to encode
     * @param out output byte array where to store the result
     * @param outIndex offset in {@code out} where to write
     * @param outLimit number of bytes available in {@code out} from {@code outIndex}
     * @return the offset in {@code out} after the last written byte
     */
    public static int encodeInto(String in, byte[] out, int outIndex, int outLimit) {
        int inLimit = in.length();
        // Exclusive end position in out.
        int outRemaining = outIndex + outLimit;

        // Handles the common ASCII-only case first.
        int inIx = 0;
        // Stops at the first non-ASCII char or when out is full.
        while (inIx < inLimit && outIndex + inIx < outRemaining) {
            char c = in.charAt(inIx);
            if (c >= 0x80) {
                break;
            }
            out[outIndex + inIx] = (byte) c;
            inIx++;
        }

        if (inIx == inLimit) {
            // All input was ASCII, one byte per char.
            return outIndex + inLimit;
        }
        int outIx = outIndex + inIx;

        for (; inIx < inLimit; inIx++) {
            char c = in.charAt(inIx);
            // Each branch also needs room in out; a char that lacks room falls through to the last
            // else.
            if (c < 0x80 && outIx < outRemaining) { // 1 byte.
                out[outIx++] = (byte) c;
            } else if (c < 0x800 && outIx <= outRemaining - 2) { // 2 bytes.
                // 0xF << 6 truncates to the byte 0xC0, the two-byte lead; for example 0xE9 becomes
                // C3 A9.
                out[outIx++] = (byte) ((0xF << 6) | (c >>> 6));
                out[outIx++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c)
                    && outIx <= outRemaining - 3) { // 3 bytes.
                // 0xF << 5 truncates to 0xE0, the three-byte lead.
                out[outIx++] = (byte) ((0xF << 5) | (c >>> 12));
                out[outIx++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[outIx++] = (byte) (0x80 | (0x3F & c));
            } else if (outIx <= outRemaining - 4) { // 4 bytes.
                // A surrogate pair always takes four UTF-8 bytes.
                if (inIx + 1 == in.length()) {
                    throw new InvalidSurrogateException(inIx - 1, inLimit);
                }
                char low = in.charAt(inIx + 1);
                if (!Character.isSurrogatePair(c, low)) {
                    throw new InvalidSurrogateException(inIx, inLimit);
                }
                int codePoint = Character.toCodePoint(c, low);

                // 0xF << 4 is 0xF0; U+1F600 gives F0 9F 98 80.
                out[outIx++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                out[outIx++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                out[outIx++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                out[outIx++] = (byte) (0x80 | (0x3F & codePoint));
                // Skips the low surrogate that was already consumed.
                inIx++;
            } else {
                // When room runs out, an unpaired surrogate is still reported as such; only
                // otherwise is it a write failure.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                        && (inIx + 1 == in.length() || !Character.isSurrogatePair(c, in.charAt(inIx + 1)))) {
                    // surrogate pair not found
                    throw new InvalidSurrogateException(inIx, inLimit);
                }

                EncodingErrors.failedWrite(c, outIx);
                return 0;
            }
        }
        return outIx;
    }

    /** Returns the exact encoded length of the given string interpreted as {@code UTF-8}. */
    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int extraLength = 0;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        int utf8Length = utf16Length;
        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // Adds 1 only when c > 0x7F: the difference is then negative and its sign bit
                // shifts down to 1.
                utf8Length += (0x7f - c) >>> 31; // branch free!
            } else {
                int length = sequence.length();
                for (; i < length; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        extraLength += (0x7f - ch) >>> 31;
                    } else {
                        // A BMP char here takes three bytes; a surrogate pair takes four bytes for
                        // two chars, which is also 2 extra.
                        extraLength += 2;
                        if (Character.MIN_SURROGATE <= ch && ch <= Character.MAX_SURROGATE) {
                            // Check that we have a well-formed surrogate pair.
                            if (Character.codePointAt(sequence, i) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new InvalidSurrogateException(i, length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += extraLength;
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x
            // expansion
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    /** Returns whether the bytes from {@code index} up to {@code limit} are well-formed UTF-8. */
    public static boolean isWellFormed(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII bytes.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }

        while (index < limit) {
            // The value is sign-extended, so byte1 and the (byte) constants compare as signed
            // values.
            int byte1 = bytes[index++];
            if (byte1 >= 0) {
                continue;
            }

            if (byte1 < (byte) 0xE0) {
                // Two-byte form.
                if (index >= limit) {
                    return false;
                }

                // [0xC2, 0xDF] and [0x80, 0xBF]
                if (byte1 < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            } else if (byte1 < (byte) 0xF0) {
                // Three-byte form.
                if (index >= limit - 1) {
                    // partialCodePoint never returns 0, so a sequence cut off by limit makes the
                    // whole range malformed.
                    return partialCodePoint(bytes, index, limit) == 0;
                }
                byte byte2 = bytes[index++];
                // E0 needs byte2 >= A0 to rule out overlong forms; ED needs byte2 < A0 to rule out
                // surrogates.
                if (byte2 > (byte) 0xBF
                        || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            } else {
                // Four-byte form.
                if (index >= limit - 2) {
                    return partialCodePoint(bytes, index, limit) == 0;
                }
                int byte2 = bytes[index++];
                // The shift test rejects leads above F4, F0 with byte2 below 90, and F4 with byte2
                // above 8F.
                if (byte2 > (byte) 0xBF
                        || (((byte1 << 28) + (byte2 + 0x70)) >> 30) != 0
                        || bytes[index++] > (byte) 0xBF
                        || bytes[index++] > (byte) 0xBF) {
                    return false;
                }
            }
        }
        return true;
    }
}

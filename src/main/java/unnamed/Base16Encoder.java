/*
 * Encodes bytes as uppercase hexadecimal text, two digits per byte, reading both digits from a
 * 512-entry table filled once by the constructor.
 */
package unnamed;

import java.io.IOException;

public final class Base16Encoder extends AlphabetEncoding {

    private static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    // First half holds the high nibble digit of each byte, second half the low nibble digit.
    public final char[] encodeTable = new char[512];

    public Base16Encoder() {
        super(new EncodingAlphabet("base16()", DIGITS), null);
        for (int i = 0; i < 256; i++) {
            char[] encodeTable = this.encodeTable;
            // For i = 0xAB, slot 0xAB holds 'A' and slot 0x1AB holds 'B'.
            encodeTable[i] = DIGITS[i >>> 4];
            encodeTable[i | 0x100] = DIGITS[i & 0xf];
        }
    }

    @Override
    public final void encodeTo(StringBuilder sb, byte[] bArr, int i) throws IOException {
        Await.checkPositionIndexes(0, i, bArr.length);
        for (int i2 = 0; i2 < i; i2++) {
            // Masking maps a signed byte such as -1 to index 255, which encodes as "FF".
            int i3 = bArr[i2] & 255;
            char[] cArr = this.encodeTable;
            ((Appendable) sb).append(cArr[i3]);
            ((Appendable) sb).append(cArr[i3 | 256]);
        }
    }
}

/*
 * Byte sequence backed by a whole array starting at offset 0; size, byteAt, copying, writing and
 * hashing read that array directly. Substrings share the array through a BoundedByteSequence
 * instead of copying. Equality compares whole arrays with another literal, compares a range
 * against a bounded sequence at its offset, and otherwise hands the comparison to the other
 * sequence's equalsOther.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class LiteralByteString2 extends ZeroStartBase {
   public final byte[] bytes;

   public LiteralByteString2(byte[] bytes) {
      // getClass() throws NullPointerException for a null array; the array is then stored as
      // given.
      bytes.getClass();
      this.bytes = bytes;
   }

   @Override
   public final byte byteAt(int index) {
      return this.bytes[index];
   }

   @Override
   public final int size() {
      return this.bytes.length;
   }

   @Override
   public final ZeroStartBase substring(int beginIndex, int endIndex) {
      byte[] bytes = this.bytes;
      // When the computed length is zero the shared EMPTY instance is returned instead of a new
      // view.
      int length = ByteSequence.checkRange(beginIndex, endIndex, bytes.length);
      ZeroStartBase result;
      if (length == 0) {
         result = ByteSequence.EMPTY;
      } else {
         result = new BoundedByteSequence(bytes, beginIndex, length);
      }

      return result;
   }

   @Override
   public final void copyTo(int count, byte[] target) {
      // Copies the first count bytes to the start of target; count larger than either array makes
      // arraycopy throw IndexOutOfBoundsException.
      System.arraycopy(this.bytes, 0, target, 0, count);
   }

   @Override
   public final void writeTo(ExtensionRegistryLogger output) throws IOException {
      byte[] bytes = this.bytes;
      // The whole array goes out in a single write call.
      output.write(bytes, 0, bytes.length);
   }

   @Override
   public final boolean equalsOther(ByteSequence other) {
      // Two literals are equal exactly when their arrays have the same length and contents.
      boolean isLiteral = other instanceof LiteralByteString2;
      byte[] bytes = this.bytes;
      if (isLiteral) {
         return Arrays.equals(bytes, ((LiteralByteString2)other).bytes);
      } else if (other instanceof BoundedByteSequence) {
         BoundedByteSequence bounded = (BoundedByteSequence)other;
         int otherLength = bounded.length;
         int length = bytes.length;
         // A literal longer than the bounded sequence throws IllegalArgumentException instead of
         // returning false.
         if (length > otherLength) {
            StringBuilder message = new StringBuilder(18);
            message.append("Length too large: ");
            message.append(length);
            message.append(length);
            throw new IllegalArgumentException(message.toString());
         } else if (length > otherLength) {
            StringBuilder message = new StringBuilder(27);
            message.append("Ran off end of other: 0, ");
            message.append(length);
            message.append(", ");
            message.append(otherLength);
            throw new IllegalArgumentException(message.toString());
         } else if (isLiteral) {
            LiteralByteString2 literal = (LiteralByteString2)other;
            return ByteSequence.equalsRange(0, 0, length, bytes, literal.bytes);
         } else {
            // Compares this array's bytes with the bounded bytes starting at its offset, for
            // example 3 bytes against offset 4 compares with bounded.bytes[4..7).
            return other instanceof BoundedByteSequence ? ByteSequence.equalsRange(0, bounded.offset, length, bytes, bounded.bytes) : other.substring(0, length).equals(this.substring(0, length));
         }
      } else {
         // For any other sequence type the comparison is delegated with this as the argument.
         return other.equalsOther(this);
      }
   }

   @Override
   public final int partialHash(int hash, int length) {
      // Hashes the first length bytes from offset 0, continuing from the supplied hash.
      return ByteArrayUtils.partialHash(hash, this.bytes, 0, length);
   }
}

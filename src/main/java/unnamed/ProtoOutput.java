package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for writers of protocol buffer wire data. Also computes the encoded sizes of values.
 */
public abstract class ProtoOutput {

  public static final Logger logger = Logger.getLogger(ProtoOutput.class.getName());
  public static final boolean unsafeSupported = UnsafeSupport.supported;

  public Dispatcher3 output;

  /** Compute the number of bytes that would be needed to encode a tag. */
  public static int computeTagSize(final int fieldNumber) {
    return computeUInt32SizeNoTag(fieldNumber << 3);
  }

  /**
   * Compute the number of bytes that would be needed to encode an {@code int32} field.
   */
  public static int computeInt32SizeNoTag(int value) {
    if (value >= 0) {
      return computeUInt32SizeNoTag(value);
    } else {
      // Must sign-extend.
      return 10;
    }
  }

  /**
   * Compute the number of bytes that would be needed to encode a {@code uint32} field.
   */
  public static int computeUInt32SizeNoTag(final int value) {
    if ((value & (~0 << 7)) == 0) {
      return 1;
    }
    if ((value & (~0 << 14)) == 0) {
      return 2;
    }
    if ((value & (~0 << 21)) == 0) {
      return 3;
    }
    if ((value & (~0 << 28)) == 0) {
      return 4;
    }
    return 5;
  }

  /**
   * Compute the number of bytes that would be needed to encode a {@code uint64} field.
   */
  public static int computeUInt64SizeNoTag(long value) {
    // handle two popular special cases up front ...
    if ((value & (~0L << 7)) == 0L) {
      return 1;
    }
    if (value < 0L) {
      return 10;
    }
    // ... leaving us with 8 remaining, which we can divide and conquer
    int n = 2;
    if ((value & (~0L << 35)) != 0L) {
      n += 4;
      value >>>= 28;
    }
    if ((value & (~0L << 21)) != 0L) {
      n += 2;
      value >>>= 14;
    }
    if ((value & (~0L << 14)) != 0L) {
      n += 1;
    }
    return n;
  }

  /**
   * Compute the number of bytes that would be needed to encode a string field.
   */
  public static int computeStringSizeNoTag(final String value) {
    int length;
    try {
      length = Utf8Utils.encodedLength(value);
    } catch (UnpairedSurrogateException e) {
      final byte[] bytes = value.getBytes(Internal.CHARSET);
      length = bytes.length;
    }
    return computeUInt32SizeNoTag(length) + length;
  }

  /**
   * This method is used to handle UnpairedSurrogateException which occurs when protobuf is fed ill
   * formed UTF-16 strings.
   */
  public final void writeLenientString(
      final String value, final UnpairedSurrogateException e) throws IOException {

    logger.log(
        Level.WARNING,
        "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!",
        e);

    final byte[] bytes = value.getBytes(Internal.CHARSET);

    try {
      writeUInt32NoTag(bytes.length);
      writeRawBytes(bytes, 0, bytes.length);
    } catch (IndexOutOfBoundsException failure) {
      throw new FileBase(failure);
    }
  }


  /** Write a single byte. */
  public abstract void writeRawByte(final byte value) throws IOException;

  /** Write a slice of an array of bytes. */
  public abstract void writeRawBytes(final byte[] value, int offset, int length)
      throws IOException;

  public abstract void writeInt64Field(final int fieldNumber, final long value) throws IOException;

  public abstract void writeFixed64Field(final int fieldNumber, final long value)
      throws IOException;

  public abstract void writeFixed32Field(final int fieldNumber, final int value)
      throws IOException;

  public abstract void writeBoolField(final int fieldNumber, final boolean value)
      throws IOException;

  public abstract void writeStringField(final int fieldNumber, final String value)
      throws IOException;

  public abstract void writeBytesField(final int fieldNumber, final ByteStringWrapper value)
      throws IOException;
  public abstract void writeByteArrayField(final int fieldNumber, final byte[] value)
          throws IOException;
  public abstract void writeGroupField(final int fieldNumber, final SerializableMessage value, MessageSchema schema)
          throws IOException;
  public abstract void writeMessageField(final int fieldNumber, final SerializableMessage value)
      throws IOException;
  public abstract void writeMessageNoTag(final SerializableMessage value)
          throws IOException;

  public abstract void writeMessageAsBytesField(
      final int fieldNumber, final ByteStringWrapper value) throws IOException;


  public abstract void writeUInt32Field(final int fieldNumber, final int value) throws IOException;

  public abstract void writeUInt32NoTag(final int value) throws IOException;

  public abstract void writeInt32NoTag(final int value) throws IOException;

  public abstract void writeFixed32NoTag(final int value) throws IOException;

  public abstract void writeUInt64NoTag(final long value) throws IOException;

  public abstract void writeFixed64NoTag(final long value) throws IOException;

  public abstract void writeEnumField(final int fieldNumber, final int value) throws IOException;
  public abstract void writeStringNoTag(String value) throws IOException;
  public abstract void writeInt32Field(final int fieldNumber, final int value) throws IOException;
  public abstract void writeBytesNoTag(ByteStringWrapper value) throws IOException;
}

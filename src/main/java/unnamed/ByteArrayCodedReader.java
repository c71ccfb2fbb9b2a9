package unnamed;

import java.util.Arrays;

public final class ByteArrayCodedReader extends CodedReader {
    public final byte[] buffer;
    public int bufferPos;
    public int bufferLimit;
    public final int initialPos;
    public int lastTag;
    /** Limit of the current message, counted from the start position. */
    public int currentLimit = Integer.MAX_VALUE;
    /** Number of buffered bytes that lie beyond the current limit. */
    public int bufferSizeAfterLimit;

    public ByteArrayCodedReader(final byte[] buffer, final int offset, final int len, final boolean bufferIsImmutable) {
        this.buffer = buffer;
        this.bufferLimit = offset + len;
        this.bufferPos = offset;
        this.initialPos = offset;
    }

    /** Read a raw Varint from the stream.  If larger than 32 bits, discard the upper bits. */
    @Override
    public final int readRawVarint32() {
        // See implementation notes for readRawVarint64
        int pos = bufferPos;
        int limit = bufferLimit;
        if (limit != pos) {
            final byte[] buffer = this.buffer;
            int x;
            if ((x = buffer[pos++]) >= 0) {
                this.bufferPos = pos;
                return x;
            } else if (limit - pos >= 9) {
                if ((x ^= (buffer[pos++] << 7)) < 0) {
                    x ^= (~0 << 7);
                } else if ((x ^= (buffer[pos++] << 14)) >= 0) {
                    x ^= (~0 << 7) ^ (~0 << 14);
                } else if ((x ^= (buffer[pos++] << 21)) < 0) {
                    x ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21);
                } else {
                    int y = buffer[pos++];
                    x ^= y << 28;
                    x ^= (~0 << 7) ^ (~0 << 14) ^ (~0 << 21) ^ (~0 << 28);
                    if (y < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0
                            && buffer[pos++] < 0) {
                        // Ten continuation bytes: let the slow path report the malformed varint.
                        return (int) readRawVarint64SlowPath();
                    }
                }
                this.bufferPos = pos;
                return x;
            }
        }
        return (int) readRawVarint64SlowPath();
    }

    /** Variant of readRawVarint64 for when uncomfortably close to the limit. */
    public final long readRawVarint64SlowPath() {
        try {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                final int pos = bufferPos;
                if (pos == bufferLimit) {
                    throw ProtocolException.truncatedMessage();
                }
                bufferPos = pos + 1;
                final byte b = buffer[pos];
                result |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw ProtocolException.malformedVarint();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads a {@code bool} field value from the stream.
     */
    @Override
    public final boolean readBool() {
        return readRawVarint64() != 0;
    }

    @Override
    public final void checkLastTagWas(final int value) {
        try {
            if (lastTag != value) {
                throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final int getBytesUntilLimit() {
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return this.currentLimit - getTotalBytesRead();
    }

    @Override
    public final int getTotalBytesRead() {
        return bufferPos - initialPos;
    }

    @Override
    public final boolean isAtEnd() {
        return bufferPos == bufferLimit;
    }

    @Override
    public final void popLimit(final int oldLimit) {
        this.currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    /**
     * Set currentLimit to (current position) + byteLimit.  This is called when
     * descending into a length-delimited embedded message.  The previous limit is returned.
     *
     * @return The old limit.
     */
    @Override
    public final int pushLimit(final int byteLimit) {
        try {
            if (byteLimit < 0) {
                throw ProtocolException.negativeSize();
            }
            final int newLimit = this.getTotalBytesRead() + byteLimit;
            if (newLimit < 0) {
                throw ProtocolException.limitOverflow();
            }
            final int oldLimit = currentLimit;
            if (newLimit > oldLimit) {
                throw ProtocolException.truncatedMessage();
            }
            this.currentLimit = newLimit;

            recomputeBufferSizeAfterLimit();

            return oldLimit;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void recomputeBufferSizeAfterLimit() {
        bufferLimit += bufferSizeAfterLimit;
        final int bufferEnd = bufferLimit;
        final int newLimit = bufferEnd - initialPos;
        if (newLimit > currentLimit) {
            // Limit is in current buffer.
            this.bufferSizeAfterLimit = newLimit - currentLimit;
            this.bufferLimit = bufferEnd - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
    }

    /**
     * Skips the field with the given tag.
     *
     * @param tag The field's tag.
     * @return {@code false} if the tag is an endgroup tag, in which case nothing is skipped.
     * Otherwise, {@code true} is returned.
     * @throws ProtocolException The next field is truncated.
     * @throws ProtocolException The next field is malformed.
     */
    @Override
    public final boolean skipField(final int tag) throws ProtocolException {
        int wireType = tag & 7;
        switch (wireType) {
            case 0: // varint
                if (bufferLimit - this.bufferPos >= 10) {
                    // Fast path:  We have enough bytes left in the
                    // buffer to guarantee that this varint is
                    // 10 bytes or less.  Skip it without copying bytes.
                    final byte[] buffer = this.buffer;
                    int i = 0;
                    while (i < 10) {
                        if (buffer[this.bufferPos++] >= 0) {
                            return true;
                        }
                        ++i;
                    }
                    throw ProtocolException.malformedVarint();
                } else {
                    int i = 0;
                    while (i < 10) {
                        final int pos = this.bufferPos;
                        if (pos == bufferLimit) {
                            throw ProtocolException.truncatedMessage();
                        }
                        this.bufferPos = pos + 1;
                        if (buffer[pos] >= 0) {
                            return true;
                        }
                        ++i;
                    }
                    throw ProtocolException.malformedVarint();
                }
            case 1: // fixed64
                skipRawBytes(8);
                return true;
            case 2: // length-delimited
                skipRawBytes(readRawVarint32());
                return true;
            case 3: // start group
                skipMessage();
                checkLastTagWas(tag >>> 3 << 3 | 4);
                return true;
            case 4: // end group
                return false;
            case 5: // fixed32
                skipRawBytes(4);
                return true;
            default:
                throw ProtocolException.invalidWireType();
        }
    }

    /**
     * Read a 32-bit little-endian integer from the input.
     */
    public final int readRawLittleEndian32() {
        try {
            int pos = bufferPos;
            if (bufferLimit - pos < 4) {
                throw ProtocolException.truncatedMessage();
            }
            this.bufferPos = pos + 4;
            final byte[] buffer = this.buffer;
            return ((buffer[pos] & 0xff)
                    | ((buffer[pos + 1] & 0xff) << 8)
                    | ((buffer[pos + 2] & 0xff) << 16)
                    | ((buffer[pos + 3] & 0xff) << 24));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Read a 64-bit little-endian integer from the input.
     */
    public final long readRawLittleEndian64() {
        try {
            int pos = bufferPos;
            if (bufferLimit - pos < 8) {
                throw ProtocolException.truncatedMessage();
            }
            this.bufferPos = pos + 8;
            final byte[] buffer = this.buffer;
            return ((buffer[pos] & 0xffL)
                    | ((buffer[pos + 1] & 0xffL) << 8)
                    | ((buffer[pos + 2] & 0xffL) << 16)
                    | ((buffer[pos + 3] & 0xffL) << 24)
                    | ((buffer[pos + 4] & 0xffL) << 32)
                    | ((buffer[pos + 5] & 0xffL) << 40)
                    | ((buffer[pos + 6] & 0xffL) << 48)
                    | ((buffer[pos + 7] & 0xffL) << 56));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Skips the given number of bytes.
     *
     * @throws ProtocolException The skipped bytes would have crossed the
     *                                                   limit, or the size was negative.
     */
    public final void skipRawBytes(final int size) throws ProtocolException {
        if (size >= 0 && size <= bufferLimit - this.bufferPos) {
            // We have all the bytes we need already.
            this.bufferPos += size;
            return;
        }

        if (size < 0) {
            throw ProtocolException.negativeSize();
        }

        throw ProtocolException.truncatedMessage();
    }

    /**
     * Read a raw Varint from the stream.
     */
    public final long readRawVarint64() {
        // Implementation notes:
        //
        // Optimized for one-byte values, expected to be common.
        //
        // Sign extension of (signed) Java bytes is usually a nuisance, but
        // we exploit it here to more easily obtain the sign of bytes read.
        // Instead of cleaning up the sign extension bits by masking eagerly,
        // we delay until we find the final (positive) byte, when we clear all
        // accumulated bits with one xor.  We depend on javac to constant fold.
        int pos = bufferPos;
        final int limit = bufferLimit;
        if (limit == pos) {
            return readRawVarint64SlowPath();
        }
        final byte[] buffer = this.buffer;
        long x;
        int y;
        if ((y = buffer[pos++]) >= 0) {
            this.bufferPos = pos;
            return y;
        } else if (limit - pos < 9) {
            return readRawVarint64SlowPath();
        } else if ((y ^= (buffer[pos++] << 7)) < 0) {
            x = y ^ (~0 << 7);
        } else if ((y ^= (buffer[pos++] << 14)) >= 0) {
            x = y ^ ((~0 << 7) ^ (~0 << 14));
        } else if ((y ^= (buffer[pos++] << 21)) < 0) {
            x = y ^ ((~0 << 7) ^ (~0 << 14) ^ (~0 << 21));
        } else if ((x = y ^ ((long) buffer[pos++] << 28)) >= 0L) {
            x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28);
        } else if ((x ^= ((long) buffer[pos++] << 35)) < 0L) {
            x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35);
        } else if ((x ^= ((long) buffer[pos++] << 42)) >= 0L) {
            x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42);
        } else if ((x ^= ((long) buffer[pos++] << 49)) < 0L) {
            x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49);
        } else {
            x ^= ((long) buffer[pos++] << 56);
            x ^= (~0L << 7) ^ (~0L << 14) ^ (~0L << 21) ^ (~0L << 28) ^ (~0L << 35) ^ (~0L << 42) ^ (~0L << 49) ^ (~0L << 56);
            if (x < 0L) {
                if (buffer[pos++] < 0L) {
                    return readRawVarint64SlowPath(); // Will throw malformedVarint()
                }
            }
        }
        this.bufferPos = pos;
        return x;
    }

    /**
     * Read a {@code string} field value from the stream. If the stream contains
     * malformed UTF-8, replace the offending bytes with the standard UTF-8
     * replacement character.
     */
    @Override
    public final String readString() {
        try {
            final int size = readRawVarint32();
            if (size > 0 && size <= bufferLimit - this.bufferPos) {
                final String result =
                        new String(buffer, bufferPos, size, Internal.UTF_8);
                this.bufferPos += size;
                return result;
            }
            if (size == 0) {
                return "";
            }
            if (size < 0) {
                throw ProtocolException.negativeSize();
            }
            throw ProtocolException.truncatedMessage();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Read a {@code string} field value from the stream, decoding it with the UTF-8 processor.
     */
    @Override
    public final String readStringRequireUtf8() {
        try {
            final int size = readRawVarint32();
            if (size > 0 && size <= bufferLimit - bufferPos) {
                final byte[] bytes = this.buffer;
                String result = Utf8Utils.utf8Processor.decodeString(bytes, bufferPos, size);
                bufferPos += size;
                return result;
            }
            if (size == 0) {
                return "";
            }
            if (size <= 0) {
                throw ProtocolException.negativeSize();
            }
            throw ProtocolException.truncatedMessage();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Read a message.
     */
    @Override
    public final void readMessage(MessageLite message, ExtensionRegistry2 extensionRegistry) {
        try {
            int length = readRawVarint32();
            checkRecursionLimit();
            int limit = pushLimit(length);
            recursionDepth++;
            ((MessageMerger) message).mergeFrom(this, extensionRegistry);
            checkLastTagWas(0);
            recursionDepth--;
            if (this.getBytesUntilLimit() != 0) {
                throw ProtocolException.truncatedMessage();
            }
            popLimit(limit);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads a group field value from the stream.
     */
    @Override
    public final void readGroup(int fieldNumber, MessageLite message, ExtensionRegistry2 extensionRegistry) {
        checkRecursionLimit();
        recursionDepth++;
        ((MessageMerger) message).mergeFrom(this, extensionRegistry);
        checkLastTagWas(fieldNumber << 3 | 4);
        recursionDepth--;
    }

    /**
     * Reads a {@code bytes} field value from the stream.
     */
    @Override
    public final ByteString readBytes() {
        try {
            final int size = readRawVarint32();
            final byte[] bytes = this.buffer;
            final ByteString result;
            if (size > 0 && size <= bufferLimit - this.bufferPos) {
                // Fast path:  We already have the bytes in a contiguous buffer.
                result = ByteStringWrapper.copyFrom(bytes, this.bufferPos, size);
                this.bufferPos += size;
            } else if (size == 0) {
                return ByteStringWrapper.EMPTY;
            } else {
                final byte[] copy;
                if (size > 0 && size <= bufferLimit - this.bufferPos) {
                    copy = Arrays.copyOfRange(bytes, this.bufferPos, this.bufferPos + size);
                    this.bufferPos += size;
                } else if (size > 0) {
                    throw ProtocolException.truncatedMessage();
                } else if (size == 0) {
                    copy = Internal.EMPTY_BYTE_ARRAY;
                } else {
                    throw ProtocolException.negativeSize();
                }
                result = new ByteString(copy);
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Read a {@code uint32} field value from the stream.
     */
    @Override
    public final int readUInt32() {
        return readRawVarint32();
    }

    /**
     * Read an enum field value from the stream.  Caller is responsible
     * for converting the numeric value to an actual enum.
     */
    @Override
    public final int readEnum() {
        return readRawVarint32();
    }

    /**
     * Read an {@code sfixed32} field value from the stream.
     */
    @Override
    public final int readSFixed32() {
        return readRawLittleEndian32();
    }

    /**
     * Read an {@code sfixed64} field value from the stream.
     */
    @Override
    public final long readSFixed64() {
        return readRawLittleEndian64();
    }

    /**
     * Read an {@code sint32} field value from the stream.
     */
    @Override
    public final int readSInt32() {
        return CodedReader.decodeZigZag32(readRawVarint32());
    }

    /**
     * Read an {@code sint64} field value from the stream.
     */
    @Override
    public final long readSInt64() {
        return CodedReader.decodeZigZag64(readRawVarint64());
    }

    /**
     * Read an {@code int32} field value from the stream.
     */
    @Override
    public final int readInt32() {
        return readRawVarint32();
    }

    /**
     * Read a {@code uint64} field value from the stream.
     */
    @Override
    public final long readUInt64() {
        return readRawVarint64();
    }

    /**
     * Read a {@code fixed64} field value from the stream.
     */
    @Override
    public final long readFixed64() {
        return readRawLittleEndian64();
    }

    /**
     * Read an {@code int64} field value from the stream.
     */
    @Override
    public final long readInt64() {
        return readRawVarint64();
    }

    /**
     * Read a {@code float} field value from the stream.
     */
    @Override
    public final float readFloat() {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    /**
     * Read a {@code double} field value from the stream.
     */
    @Override
    public final double readDouble() {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    /**
     * Read a {@code fixed32} field value from the stream.
     */
    @Override
    public final int readFixed32() {
        return readRawLittleEndian32();
    }

    /**
     * Read a tag.  Returns zero on EOF.
     */
    @Override
    public final int readTag() {
        try {
            if (isAtEnd()) {
                lastTag = 0;
                return 0;
            }

            lastTag = readRawVarint32();
            if (lastTag >>> 3 == 0) {
                // If we actually read zero (or any tag number corresponding to field
                // number zero), that's not a valid tag.
                throw ProtocolException.invalidTag();
            }
            return lastTag;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

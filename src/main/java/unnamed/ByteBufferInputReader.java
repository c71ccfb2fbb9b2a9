/*
 * Decodes protobuf-style wire data straight from a ByteBuffer's memory, tracking absolute
 * addresses instead of buffer indexes. The constructor turns the buffer's position and limit into
 * addresses. Reads move position forward and check it against bufferLimitAddress. pushLimit and
 * popLimit shrink and restore that address through recomputeLimit, so nested messages stop at
 * their own length. readTag records lastTag, which readMessage, readGroup and skipField then check
 * to confirm how a nested message or group ended. Varints take an unrolled fast path when ten
 * bytes are available and fall back to a byte-by-byte loop otherwise.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferInputReader extends CodedReader {
    public final ByteBuffer buffer;
    // Absolute memory addresses inside the buffer.
    public long bufferLimitAddress;
    public long position;
    /**
     * Base address of the buffer's memory; readStringRequireUtf8 subtracts it from position to get
     * an index into the buffer.
     */
    public final long address;
    /**
     * Limit in bytes counted from startAddress; Integer.MAX_VALUE means no limit has been pushed.
     */
    public int currentLimit;
    /**
     * Bytes past currentLimit that recomputeLimit cut off bufferLimitAddress; they are added back
     * on the next recompute.
     */
    public int discardedBytes;
    /**
     * Most recent tag from readTag, set to zero once the readable range is exhausted.
     */
    public int lastTag;
    /**
     * Address of the position at construction; byte counts and limits are measured from here.
     */
    public final long startAddress;

    public ByteBufferInputReader(ByteBuffer buffer, boolean flag) {
        this.currentLimit = Integer.MAX_VALUE;
        this.buffer = buffer;
        // Reads the buffer object's address field at bufferAddressOffset through
        // UnsafeSupport.memory; every later read goes through raw addresses derived from it.
        long bufferAddress = UnsafeSupport.memory.getLong(UnsafeSupport.bufferAddressOffset, buffer);
        this.address = bufferAddress;
        // Example: base address A, position 4 and limit 20 give position A+4 and limit A+20, so 16
        // bytes are readable.
        this.bufferLimitAddress = buffer.limit() + bufferAddress;
        this.position = bufferAddress + buffer.position();
        this.startAddress = this.position;
    }

    @Override
    public void checkLastTagWas(int value) {
        try {
            // Used after a nested message or group: lastTag must equal the tag that should have
            // ended it.
            if (this.lastTag != value) {
                throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged through sneakyThrow, so it need not be
            // declared; the same wrapper recurs in the other reading methods.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getBytesUntilLimit() {
        int limit = this.currentLimit;
        // Returns -1 when no limit is active; otherwise it returns the limit minus the bytes
        // consumed, e.g. limit 15 after 12 bytes read leaves 3.
        if (limit == Integer.MAX_VALUE) {
            return -1;
        }
        return limit - getTotalBytesRead();
    }

    @Override
    public int getTotalBytesRead() {
        // Counts from startAddress, not from the buffer's beginning, so bytes before the initial
        // position are excluded.
        return (int) (this.position - this.startAddress);
    }

    @Override
    public boolean isAtEnd() {
        // Compares with the effective limit, so inside a pushed limit this reports the end of the
        // nested message, not the end of the buffer.
        return this.position == this.bufferLimitAddress;
    }

    @Override
    public void popLimit(int oldLimit) {
        // Restores the value returned by the matching pushLimit; pushes and pops must nest in
        // reverse order.
        this.currentLimit = oldLimit;
        recomputeLimit();
    }

    @Override
    public int pushLimit(int byteLimit) {
        try {
            if (byteLimit < 0) {
                throw ProtocolException.negativeSize();
            }
            // The new limit is measured from startAddress, e.g. 5 bytes read and byteLimit 10 give
            // 15.
            int newLimit = getTotalBytesRead() + byteLimit;
            int oldLimit = this.currentLimit;
            // A limit past the enclosing one, or an int overflow into a negative value, means the
            // nested length runs beyond its container.
            if (newLimit < 0 || newLimit > oldLimit) {
                throw ProtocolException.truncatedMessage();
            }
            this.currentLimit = newLimit;
            recomputeLimit();
            return oldLimit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean readBool() {
        // Any nonzero varint counts as true, including multi-byte encodings.
        return readRawVarint64() != 0L;
    }

    @Override
    public LiteralBytes readBytes() {
        try {
            int size = readRawVarint32();
            // Remaining bytes are measured to the effective limit, so a length that crosses a
            // pushed limit is reported as truncated.
            if (size <= 0 || size > (int) (this.bufferLimitAddress - this.position)) {
                // Zero length returns the shared empty instance without allocating.
                if (size == 0) {
                    return ByteStringWrapper.EMPTY;
                }
                if (size < 0) {
                    throw ProtocolException.negativeSize();
                }
                throw ProtocolException.truncatedMessage();
            }
            byte[] bytes = new byte[size];
            long length = size;
            // Copies the payload into a fresh array, then advances position past it.
            UnsafeSupport.memory.copyMemory(this.position, bytes, length);
            this.position += length;
            LiteralBytes empty = ByteStringWrapper.EMPTY;
            return new LiteralBytes(bytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public double readDouble() {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    @Override
    public int readEnum() {
        return readRawVarint32();
    }

    @Override
    public int readFixed32() {
        return readRawLittleEndian32();
    }

    @Override
    public long readFixed64() {
        return readRawLittleEndian64();
    }

    @Override
    public float readFloat() {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    @Override
    public void readGroup(int fieldNumber, MergeTarget target, ExtensionLookup extensions) {
        // Depth is checked before it grows and is decreased only after the end tag matches.
        checkRecursion();
        this.recursionDepth++;
        ((MessageBuilder) target).mergeFrom(this, extensions);
        // A group ends with the same field number and wire type 4, e.g. field 5 expects tag 44.
        checkLastTagWas(fieldNumber << 3 | 4);
        this.recursionDepth--;
    }

    @Override
    public int readInt32() {
        return readRawVarint32();
    }

    @Override
    public long readInt64() {
        return readRawVarint64();
    }

    @Override
    public void readMessage(MergeTarget target, ExtensionLookup extensions) {
        try {
            int length = readRawVarint32();
            checkRecursion();
            // The length prefix becomes a limit, so readTag returns 0 at the message end and
            // mergeFrom stops there.
            int oldLimit = pushLimit(length);
            this.recursionDepth++;
            ((MessageBuilder) target).mergeFrom(this, extensions);
            // lastTag 0 means the nested merge ended by reaching the limit, not on an end-group
            // tag.
            checkLastTagWas(0);
            this.recursionDepth--;
            // Unread bytes left before the limit mean the merge stopped early, so the message is
            // rejected.
            if (getBytesUntilLimit() != 0) {
                throw ProtocolException.truncatedMessage();
            }
            popLimit(oldLimit);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int readRawVarint32() {
        long pos = this.position;
        if (this.bufferLimitAddress != pos) {
            long next = 1L + pos;
            MemoryReader memory = UnsafeSupport.memory;
            byte first = memory.getByte(pos);
            // A first byte with its high bit clear is a whole varint, so one-byte values return at
            // once.
            if (first >= 0) {
                this.position = next;
                return first;
            }
            // The unrolled path runs only when at least ten bytes (the longest varint) remain, so
            // it skips per-byte bounds checks; otherwise the slow loop decodes.
            if (this.bufferLimitAddress - next >= 9L) {
                long end = 2L + pos;
                // Each step XORs in the next byte shifted 7 more bits. The sign flips with each
                // continuation byte folded in, so the partial's sign tells whether the byte just
                // added was the last, and the XOR constant cancels the continuation bits already
                // merged. Example: bytes AC 02 give partial 0xFFFFFEAC, and XOR with 0xFFFFFF80
                // yields 300.
                int partial = memory.getByte(next) << 7 ^ first;
                int result;
                if (partial < 0) {
                    result = partial ^ 0xffffff80;
                } else {
                    long cursor = 3L + pos;
                    int partial2 = partial ^ memory.getByte(end) << 14;
                    if (partial2 >= 0) {
                        result = partial2 ^ 0x3f80;
                        end = cursor;
                    } else {
                        end = pos + 4L;
                        int partial3 = partial2 ^ memory.getByte(cursor) << 21;
                        if (partial3 < 0) {
                            result = 0xffe03f80 ^ partial3;
                        } else {
                            cursor = 5L + pos;
                            byte fifth = memory.getByte(end);
                            result = partial3 ^ fifth << 28 ^ 0xfe03f80;
                            // From the fifth byte on, only the low 32 bits matter for an int, so
                            // the remaining bytes are merely skipped while their continuation bit
                            // is set.
                            if (fifth < 0) {
                                end = pos + 6L;
                                if (memory.getByte(cursor) < 0) {
                                    cursor = 7L + pos;
                                    if (memory.getByte(end) >= 0) {
                                        end = cursor;
                                    } else {
                                        end = pos + 8L;
                                        if (memory.getByte(cursor) < 0) {
                                            long ninth = 9L + pos;
                                            if (memory.getByte(end) >= 0) {
                                                end = ninth;
                                            } else {
                                                end = pos + 10L;
                                                if (memory.getByte(ninth) < 0) {
                                                    // A tenth byte that still continues goes to the slow
                                                    // path, which restarts at the unchanged position and
                                                    // rejects it as malformed.
                                                    return (int) readRawVarint64SlowPath();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                end = cursor;
                            }
                        }
                    }
                }
                // position moves only here, after the whole varint is decoded, so a fall back to
                // the slow path rereads it from the start.
                this.position = end;
                return result;
            }
        }
        // Reached at the limit or with fewer than ten bytes left; the slow path then bounds-checks
        // each byte.
        return (int) readRawVarint64SlowPath();
    }

    /**
     * Same unrolled scheme as readRawVarint32, widened to long from the 28-bit shift on, so all 64
     * bits are kept; the ninth byte enters with a 56-bit shift.
     */
    public long readRawVarint64() {
        long pos = this.position;
        if (this.bufferLimitAddress != pos) {
            long next = 1L + pos;
            MemoryReader memory = UnsafeSupport.memory;
            byte first = memory.getByte(pos);
            if (first >= 0) {
                this.position = next;
                return first;
            }
            if (this.bufferLimitAddress - next >= 9L) {
                long end = 2L + pos;
                int partial = memory.getByte(next) << 7 ^ first;
                long result;
                if (partial >= 0) {
                    long cursor = 3L + pos;
                    int partial2 = partial ^ memory.getByte(end) << 14;
                    if (partial2 >= 0) {
                        result = partial2 ^ 0x3f80;
                        end = cursor;
                    } else {
                        end = pos + 4L;
                        int partial3 = partial2 ^ memory.getByte(cursor) << 21;
                        if (partial3 < 0) {
                            result = 0xffe03f80 ^ partial3;
                        } else {
                            cursor = 5L + pos;
                            long partial4 = partial3 ^ (long) memory.getByte(end) << 28;
                            if (partial4 < 0L) {
                                end = 6L + pos;
                                long partial5 = partial4 ^ (long) memory.getByte(cursor) << 35;
                                if (partial5 < 0L) {
                                    result = -34093383808L ^ partial5;
                                } else {
                                    cursor = 7L + pos;
                                    partial4 = partial5 ^ (long) memory.getByte(end) << 42;
                                    if (partial4 >= 0L) {
                                        result = 4363953127296L ^ partial4;
                                        end = cursor;
                                    } else {
                                        end = 8L + pos;
                                        partial5 = partial4 ^ (long) memory.getByte(cursor) << 49;
                                        if (partial5 >= 0L) {
                                            long ninth = pos + 9L;
                                            result = partial5 ^ (long) memory.getByte(end) << 56 ^ 0xfe03f80fe03f80L;
                                            // A negative result means the ninth byte's
                                            // continuation bit is set, so a tenth byte must be
                                            // consumed.
                                            if (result < 0L) {
                                                end = pos + 10L;
                                                // A tenth byte that still continues makes the varint
                                                // too long; the slow path rereads from the start and
                                                // rejects it.
                                                if (memory.getByte(ninth) < 0L) {
                                                    return readRawVarint64SlowPath();
                                                }
                                            } else {
                                                end = ninth;
                                            }
                                        } else {
                                            result = -558586000294016L ^ partial5;
                                        }
                                    }
                                }
                            } else {
                                result = 266354560L ^ partial4;
                                end = cursor;
                            }
                        }
                    }
                } else {
                    result = partial ^ 0xffffff80;
                }
                this.position = end;
                return result;
            }
        }
        return readRawVarint64SlowPath();
    }

    @Override
    public int readSFixed32() {
        return readRawLittleEndian32();
    }

    @Override
    public long readSFixed64() {
        return readRawLittleEndian64();
    }

    @Override
    public String readString() {
        try {
            int size = readRawVarint32();
            // Only a positive length within the remaining range takes the copy path; the checks
            // below sort out zero, negative and overlong lengths.
            if (size > 0 && size <= (int) (this.bufferLimitAddress - this.position)) {
                byte[] bytes = new byte[size];
                long length = size;
                UnsafeSupport.memory.copyMemory(this.position, bytes, length);
                // Decodes the copied bytes with TextEncoding.charset; position advances after
                // decoding.
                String str = new String(bytes, TextEncoding.charset);
                this.position += length;
                return str;
            }
            if (size == 0) {
                return "";
            }
            if (size < 0) {
                throw ProtocolException.negativeSize();
            }
            throw ProtocolException.truncatedMessage();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String readStringRequireUtf8() {
        try {
            int size = readRawVarint32();
            if (size > 0 && size <= (int) (this.bufferLimitAddress - this.position)) {
                // Converts the address back to an index in the buffer, e.g. position A+7 with base
                // A gives 7, so the decoder reads in place without a copy.
                int offset = (int) (this.position - this.address);
                Utf8Decoder decoder = Utf8Utils.decoder;
                ByteBuffer source = this.buffer;
                String decoded;
                if (source.hasArray()) {
                    int arrayOffset = source.arrayOffset();
                    // For array-backed buffers, the array's own offset is added to reach the same
                    // byte in the backing array.
                    decoded = decoder.decodeArray(source.array(), arrayOffset + offset, size);
                } else {
                    // Direct buffers and other buffers use separate decoder paths; in each case
                    // position advances only after decoding.
                    decoded = source.isDirect() ? decoder.decodeDirect(offset, size, source) : Utf8Decoder.decodeBuffer(offset, size, source);
                }
                this.position += (long) size;
                return decoded;
            }
            if (size == 0) {
                return "";
            }
            if (size <= 0) {
                throw ProtocolException.negativeSize();
            }
            throw ProtocolException.truncatedMessage();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int readTag() {
        try {
            if (isAtEnd()) {
                // At the limit, tag 0 signals the end of input or of a nested message, and
                // clearing lastTag lets readMessage's end check pass.
                this.lastTag = 0;
                return 0;
            }
            int tag = readRawVarint32();
            this.lastTag = tag;
            // A tag whose field number (the bits above the low three) is zero is rejected, e.g.
            // tag 8 is field 1 but tag 5 is invalid.
            if (tag >>> 3 != 0) {
                return tag;
            }
            throw ProtocolException.invalidTag();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int readUInt32() {
        return readRawVarint32();
    }

    @Override
    public long readUInt64() {
        return readRawVarint64();
    }

    @Override
    public boolean skipField(int tag) throws ProtocolException {
        // The low three bits are the wire type: 0 varint, 1 eight bytes, 2 length-prefixed, 3
        // group start, 4 group end, 5 four bytes.
        int wireType = tag & 7;
        if (wireType == 0) {
            // With ten or more bytes left, up to ten bytes are skipped without per-byte bounds
            // checks; a varint with no terminating byte within ten is malformed.
            if ((int) (this.bufferLimitAddress - this.position) >= 10) {
                for (int attempt = 0; attempt < 10; attempt++) {
                    long pos = this.position;
                    this.position = 1 + pos;
                    if (UnsafeSupport.memory.getByte(pos) >= 0) {
                        return true;
                    }
                }
                throw ProtocolException.malformedVarint();
            }
            // Near the limit each byte is bounds-checked, so running out before the terminating
            // byte counts as truncation.
            for (int attempt = 0; attempt < 10; attempt++) {
                long pos = this.position;
                if (pos != this.bufferLimitAddress) {
                    this.position = 1 + pos;
                    if (UnsafeSupport.memory.getByte(pos) >= 0) {
                        return true;
                    }
                } else {
                    throw ProtocolException.truncatedMessage();
                }
            }
            throw ProtocolException.malformedVarint();
        }
        if (wireType == 1) {
            skipRawBytes(8);
            return true;
        }
        if (wireType == 2) {
            skipRawBytes(readRawVarint32());
            return true;
        }
        if (wireType != 3) {
            if (wireType == 4) {
                // An end-group tag returns false so the caller's merge loop knows the group is
                // over.
                return false;
            }
            if (wireType != 5) {
                throw ProtocolException.invalidWireType();
            }
            skipRawBytes(4);
            return true;
        }
        // After readGroupEnd, lastTag must be this field's end tag, e.g. tag 43 (field 5, group
        // start) expects 44.
        readGroupEnd();
        checkLastTagWas(tag >>> 3 << 3 | 4);
        return true;
    }

    @Override
    public long readSInt64() {
        return CodedReader.decodeZigZag64(readRawVarint64());
    }

    @Override
    public int readSInt32() {
        return CodedReader.decodeZigZag32(readRawVarint32());
    }

    public int readRawLittleEndian32() {
        try {
            long pos = this.position;
            // Requires four bytes before the effective limit.
            if (this.bufferLimitAddress - pos < 4L) {
                throw ProtocolException.truncatedMessage();
            }
            this.position = 4L + pos;
            MemoryReader memory = UnsafeSupport.memory;
            // Bytes are combined least significant first and masked with 0xff to stop sign
            // extension; bytes 01 00 00 80 give 0x80000001.
            int low = memory.getByte(pos) & 0xff | (memory.getByte(1L + pos) & 0xff) << 8 | (memory.getByte(2L + pos) & 0xff) << 16;
            return (memory.getByte(pos + 3L) & 0xff) << 24 | low;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public long readRawLittleEndian64() {
        try {
            long pos = this.position;
            // Same layout as readRawLittleEndian32 over eight bytes; readDouble, readFixed64 and
            // readSFixed64 rely on it.
            if (this.bufferLimitAddress - pos < 8L) {
                throw ProtocolException.truncatedMessage();
            }
            this.position = 8L + pos;
            MemoryReader memory = UnsafeSupport.memory;
            long low = memory.getByte(pos) & 0xffL | (memory.getByte(1L + pos) & 0xffL) << 8 | (memory.getByte(2L + pos) & 0xffL) << 16
                    | (memory.getByte(3L + pos) & 0xffL) << 24 | (memory.getByte(4L + pos) & 0xffL) << 32 | (memory.getByte(5L + pos) & 0xffL) << 40
                    | (memory.getByte(6L + pos) & 0xffL) << 48;
            return (memory.getByte(pos + 7L) & 0xffL) << 56 | low;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void skipRawBytes(int length) throws ProtocolException {
        // Length is checked against the effective limit, so skipping cannot pass a pushed limit.
        if (length < 0 || length > (int) (this.bufferLimitAddress - this.position)) {
            if (length < 0) {
                throw ProtocolException.negativeSize();
            }
            throw ProtocolException.truncatedMessage();
        }
        this.position += length;
    }

    public long readRawVarint64SlowPath() {
        try {
            long result = 0L;
            // Ten iterations (shifts 0 through 63) cover the longest varint; an eleventh byte is
            // never read.
            for (int shift = 0; shift < 64; shift += 7) {
                long pos = this.position;
                if (pos != this.bufferLimitAddress) {
                    // Position advances per byte, so on failure it has already moved past the
                    // bytes read.
                    this.position = 1L + pos;
                    byte current = UnsafeSupport.memory.getByte(pos);
                    result |= (long) (current & 0x7f) << shift;
                    if ((current & 0x80) == 0) {
                        return result;
                    }
                } else {
                    throw ProtocolException.truncatedMessage();
                }
            }
            throw ProtocolException.malformedVarint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void recomputeLimit() {
        // First undoes the previous trim by adding discardedBytes back, recovering the real buffer
        // end.
        long limit = this.bufferLimitAddress + this.discardedBytes;
        this.bufferLimitAddress = limit;
        int bufferEnd = (int) (limit - this.startAddress);
        int current = this.currentLimit;
        // Trims the end to currentLimit when the buffer runs past it. Example: with 100 bytes from
        // startAddress and limit 30, excess is 70 and the end becomes start+30; popping back to
        // Integer.MAX_VALUE adds the 70 back.
        if (bufferEnd <= current) {
            this.discardedBytes = 0;
            return;
        }
        int excess = bufferEnd - current;
        this.discardedBytes = excess;
        this.bufferLimitAddress = limit - excess;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

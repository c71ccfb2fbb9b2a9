/*
 * Wraps a ByteSink with an in-memory Buffer2 so that small writes are batched. Each write method
 * appends to the buffer, then emitCompleteSegments pushes only the buffer's complete segments to
 * the sink and leaves any partial tail buffered. flush() and close() are the only paths that push
 * the whole remainder. The closed flag gates the write paths; once it is set, those methods report
 * "closed" through Failures.fail instead of touching the buffer.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class BufferedSinkWrapper implements BufferedSink {
    /**
     * Set only at the end of close(), after the flush and the sink close were both attempted, and
     * never cleared.
     */
    public boolean closed;
    public final ByteSink sink;
    /**
     * Staging area owned by this wrapper; getBuffer() exposes it, so bytes written there directly
     * wait until the next emit, flush or close.
     */
    public final Buffer2 buffer;

    /**
     * Moves byteCount bytes from source into the staging buffer, then forwards only complete
     * segments.
     */
    @Override
    public final void write(Buffer2 source, long byteCount) {
        source.getClass();
        if (!closed) {
            buffer.write(source, byteCount);
            emitCompleteSegments();
            return;
        }
        Failures.fail("closed");
    }

    /**
     * Returns the count the buffer reports copying from the ByteBuffer, read before any emit.
     */
    @Override
    public final int write(ByteBuffer source) {
        source.getClass();
        if (!closed) {
            int written = buffer.write(source);
            emitCompleteSegments();
            return written;
        }
        Failures.fail("closed");
        return 0;
    }

    @Override
    public final BufferedSink write(byte[] source, int offset, int byteCount) {
        source.getClass();
        if (!closed) {
            buffer.write(source, offset, byteCount);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    public BufferedSinkWrapper(ByteSink sink) {
        sink.getClass();
        this.sink = sink;
        buffer = new Buffer2();
    }

    /**
     * Asks the buffer how many bytes sit in complete segments; zero means nothing is forwarded and
     * everything stays buffered until more data arrives or flush() runs.
     */
    @Override
    public final BufferedSink emitCompleteSegments() {
        if (!closed) {
            Buffer2 buffer = this.buffer;
            long byteCount = buffer.completeSegmentByteCount();
            if (byteCount > 0L) {
                sink.write(buffer, byteCount);
            }
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        string.getClass();
        if (!closed) {
            buffer.writeUtf8(string);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeHexadecimalUlong(long value) {
        if (!closed) {
            buffer.writeHexadecimalUlong(value);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeUtf8Range(int beginIndex, int endIndex, String string) {
        string.getClass();
        if (!closed) {
            buffer.writeUtf8Range(beginIndex, endIndex, string);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final Buffer2 getBuffer() {
        return buffer;
    }

    @Override
    public final BufferedSink writeDecimalLong(long v) {
        if (!closed) {
            buffer.writeDecimalLong(v);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    /**
     * A second call sees closed set and does nothing. The flush and sink.close() are attempted
     * independently. If both fail, the flush's throwable is kept and the sink's is dropped, and
     * closed is set before rethrowing, so a failed close is not retried.
     */
    @Override
    public final void close() {
        try {
            ByteSink sink = this.sink;
            if (!closed) {
                Throwable error;
                try {
                    // Flush whatever is still buffered before closing the sink
                    Buffer2 buffer = this.buffer;
                    long size = buffer.size;
                    if (size > 0L) {
                        sink.write(buffer, size);
                    }
                    error = null;
                } catch (Throwable t) {
                    error = t;
                }
                // Reached whatever the flush did, so sink.close() is attempted even after a failed
                // write.
                try {
                    sink.close();
                } catch (Throwable t) {
                    if (error == null) {
                        error = t;
                    }
                }
                closed = true;
                if (error != null) {
                    throw error;
                }
            }
        } catch (Throwable thrown) {
            // Checked throwables leave close() unwrapped by way of sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final OutputStream outputStream() {
        return new SinkOutputStream(this, 1);
    }

    /**
     * Unlike the write paths, this pushes the entire buffer, partial segment included, and then
     * flushes the underlying sink.
     */
    @Override
    public final void flush() {
        if (!closed) {
            Buffer2 buffer = this.buffer;
            long size = buffer.size;
            ByteSink sink = this.sink;
            if (size > 0L) {
                sink.write(buffer, size);
            }
            sink.flush();
            return;
        }
        Failures.fail("closed");
    }

    @Override
    public final BufferedSink writeByteString(ByteString byteString) {
        byteString.getClass();
        if (!closed) {
            buffer.writeByteString(byteString);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final boolean isOpen() {
        return !closed;
    }

    @Override
    public final BufferedSink writeCodePoint(int codePoint) {
        if (!closed) {
            buffer.writeCodePoint(codePoint);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    /**
     * The timeout is the sink's own, not a separate one for the buffer.
     */
    @Override
    public final Timeout timeout() {
        return sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + sink + ")";
    }

    /**
     * Pulls from source in reads of up to 8192 bytes straight into the buffer until source returns
     * -1, emitting complete segments after each read. Returns the total read; for example, reads
     * of 8192 and 100 followed by -1 give 8292. Bytes left in a partial segment stay buffered.
     */
    @Override
    public final long writeAll(Source source) {
        source.getClass();
        long totalBytesRead = 0L;
        while (true) {
            long read = source.read(buffer, 8192L);
            if (read == -1L) {
                return totalBytesRead;
            }
            totalBytesRead += read;
            emitCompleteSegments();
        }
    }

    /**
     * Writes the whole array, the same as write(source, 0, source.length).
     */
    @Override
    public final BufferedSink write(byte[] source) {
        source.getClass();
        if (!closed) {
            int length = source.length;
            buffer.write(source, 0, length);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (!closed) {
            buffer.writeByte(i);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (!closed) {
            buffer.writeInt(i);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeShort(int s) {
        if (!closed) {
            buffer.writeShort(s);
            emitCompleteSegments();
            return this;
        }
        Failures.fail("closed");
        return null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

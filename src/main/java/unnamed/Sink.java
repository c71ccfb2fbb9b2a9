/*
 * Byte destination that accepts writes of a byte count from a Buffer2, can be flushed and closed,
 * and exposes its Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(Buffer2 buffer, long byteCount);
}

/*
 * OkHttp request body that, at write time, asks writer for a ContentStream and copies it into the
 * sink as an okio Source. It declares no media type and reports -1, meaning unknown length, when
 * no length was given. It is one-shot, so OkHttp will not replay it.
 */
package unnamed;

import java.io.IOException;

import kotlin.coroutines.CoroutineContext;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Source;

public final class StreamRequestBody extends RequestBody {
    public final CoroutineContext context;
    public final Long contentLength;
    public final FunctionDispatcher2 writer;

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public boolean isDuplex() {
        return false;
    }

    @Override
    public long contentLength() {
        Long length = this.contentLength;
        return length != null ? length.longValue() : -1L;
    }

    @Override
    public boolean isOneShot() {
        return true;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try {
            // The stream is obtained fresh on each write, not at construction.
            ContentStream stream = (ContentStream) this.writer.invoke();
            Source source = IoUtils.streamToSource(new StreamInputAdapter(0, stream));
            Throwable failure = null;

            try {
                sink.writeAll(source);
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // A failure while closing is attached to the write failure, if there was one
                if (failure == null) {
                    // When the write succeeded, a close error propagates normally.
                    source.close();
                } else {
                    try {
                        source.close();
                    } catch (Throwable closeError) {
                        ExceptionUtils.addSuppressed(failure, closeError);
                    }
                }
            }
        } catch (IOException e) {
            // I/O errors pass through unchanged; any other throwable, including one from writer,
            // is wrapped in RequestWriteException.
            throw e;
        } catch (Throwable e) {
            throw new RequestWriteException(e);
        }

    }

    public StreamRequestBody(CoroutineContext context, Long contentLength, FunctionDispatcher2 writer) {
        super();
        this.context = context;
        this.contentLength = contentLength;
        this.writer = writer;
    }
}

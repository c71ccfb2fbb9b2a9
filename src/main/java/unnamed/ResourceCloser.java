/*
 * Closeable with two modes fixed by the constructor used. Kind 0 opens a FileOutputStream on a
 * file and takes an exclusive lock on its channel; close releases the lock and then closes the
 * stream. Kind 1 keeps a ResourceHolder and an InputStream, and close closes only the stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileLock;

public final class ResourceCloser implements Closeable {

    public final int kind;
    public final Object resource;

    public final AutoCloseable lock;

    public ResourceCloser(File file) throws IOException {
        this.kind = 0;
        this.resource = new FileOutputStream(file);
        try {
            // lock() blocks until an exclusive lock on the whole file is held. If locking fails,
            // the stream is closed before rethrowing so its file descriptor is not left open.
            this.lock = ((FileOutputStream) this.resource).getChannel().lock();
        } catch (Throwable th) {
            ((FileOutputStream) this.resource).close();
            throw th;
        }
        if (this.lock == null) {
            ((FileOutputStream) this.resource).close();
        }
    }

    public ResourceCloser(ResourceHolder resourceHolder, InputStream inputStream) {
        this.kind = 1;
        this.resource = resourceHolder;
        this.lock = inputStream;
    }

    @Override
    public final void close() throws IOException {
        switch (this.kind) {
            case 0:
                FileOutputStream fileOutputStream = (FileOutputStream) this.resource;
                try {
                    // The finally block closes the stream even when releasing the lock throws.
                    if (this.lock != null) {
                        ((FileLock) this.lock).release();
                    }
                } finally {
                    fileOutputStream.close();
                }
                break;
            default:
                ((InputStream) this.lock).close();
                break;
        }
    }
}

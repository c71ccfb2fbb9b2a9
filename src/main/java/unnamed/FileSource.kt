package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [Source] of data read from a [File]
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal open class FileSource<D : Any>(
    private val file: File,
    private val reader: FileReader<D>
) : Source<D> {
    private val closed = AtomicBoolean(false)

    override suspend fun data(): D {
        // Any read after close throws IllegalStateException.
        check(!closed.get()) { "This scope has already been closed." }

        try {
            // use closes the stream even when the reader throws.
            return FileInputStream(file).use { fis -> reader.invoke(fis) }
        } catch (e: FileNotFoundException) {
            // check to see if the exception was a transient failure
            if (file.exists()) {
                // retry, let the caller catch another error if it exists
                return FileInputStream(file).use { fis -> reader.invoke(fis) }
            } else {
                return reader.fallback()
            }
        }
    }

    final override fun close() {
        // Only sets the flag, so closing twice is harmless.
        closed.set(true)
    }
}

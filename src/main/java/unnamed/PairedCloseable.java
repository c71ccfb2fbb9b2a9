/*
 * Closes two Closeable2 objects, first then second; the finally block closes the second even if
 * the first throws.
 */
package unnamed;

public final class PairedCloseable extends Closeable2 {
    public final Closeable2 first;
    public final Closeable2 second;

    public PairedCloseable(Closeable2 closeable2, Closeable2 closeable22) {
        this.first = closeable2;
        this.second = closeable22;
    }

    @Override
    public final void close() {
        try {
            this.first.close();
        } finally {
            this.second.close();
        }
    }
}

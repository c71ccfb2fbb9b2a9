/*
 * A forwarding writer whose kind decides how a value reaches the delegate sink at an index. Kind 0
 * prepares an image ref before storing it, and kind 1 stores a stream unless the index is
 * reserved. Kind 2 opens a stream from the image data and stores that. Any other kind stores null,
 * and only at nullable indexes.
 */
package unnamed;

public final class ValueWriter extends ForwardingWriter {
    public final int kind;

    public ValueWriter(IndexedSink delegate, int kind) {
        super(delegate);
        this.kind = kind;
    }

    @Override
    public final void writeValue(int index, Object value) {
        int kind = this.kind;
        IndexedSink encoder = this.delegate;
        switch (kind) {
            case 0:
                ImageRef ref = (ImageRef) value;
                if (ref == null) {
                    encoder.put(index, null);
                } else {
                    // Preparation runs only once per ref, because prepared refs are stored
                    // unchanged.
                    if (!ImageRef.isPrepared(ref)) {
                        ref.prepare();
                    }
                    encoder.put(index, ref);
                }
                return;
            case 1:
                StreamHandle stream = (StreamHandle) value;
                if (!IndexedSink.isReserved(index)) {
                    encoder.put(index, stream);
                }
                return;
            case 2:
                ImageRef source = (ImageRef) value;
                StreamHandle handle = null;
                try {
                    // Without data or a source, a null handle is stored at the index instead.
                    if (ImageRef.hasData(source) && source != null) {
                        handle = StreamHandle.open(source.data);
                    }
                    encoder.put(index, handle);
                    return;
                } finally {
                    // The handle is closed after the put, even if the put throws, and closeQuietly
                    // receives null when nothing was opened.
                    StreamHandle.closeQuietly(handle);
                }
            default:
                if (IndexedSink.isNullable(index)) {
                    encoder.put(index, null);
                }
                return;
        }
    }
}

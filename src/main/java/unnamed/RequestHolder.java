/*
 * Pairs a key with its own clone of a stream handle, starting with a zero count and not done.
 */
package unnamed;

public final class RequestHolder {
    public int count;
    public boolean done;
    public final Object key;
    public final StreamHandle source;

    public RequestHolder(Object key, StreamHandle source, int cost) {
        this.key = key;
        StreamHandle copy = StreamHandle.cloneOf(source);
        copy.getClass();
        this.source = copy;
        this.count = 0;
        this.done = false;
    }
}

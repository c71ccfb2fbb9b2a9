/*
 * Range-check helper that rejects a toIndex past the size.
 */
package unnamed;

public class IndexChecks {
    public IndexChecks() {}

    public static final void checkToIndex(int toIndex, int size) {
        // A toIndex equal to size passes, because it is an exclusive end.
        if (toIndex > size) {
            DebugLog.throwRangeError("toIndex (", toIndex, size, ") is greater than size (");
        }
    }

    public IndexChecks(int variant) {}
}

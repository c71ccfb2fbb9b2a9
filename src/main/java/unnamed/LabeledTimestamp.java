/*
 * Immutable timestamp-and-label pair; a null label throws NullPointerException in the constructor.
 */
package unnamed;

import java.util.Objects;

public final class LabeledTimestamp {
    public final long timestamp;
    public final String label;

    public LabeledTimestamp(long timestamp, String label) {
        Objects.requireNonNull(label);
        this.timestamp = timestamp;
        this.label = label;
    }
}

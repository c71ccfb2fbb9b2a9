/*
 * An immutable pair of a value source and a timestamp, with the source checked for null at
 * construction.
 */
package unnamed;

import java.util.Objects;

public final class TimedValue {
    public final long timestamp;
    public final ValueSource source;

    public TimedValue(ValueSource source, long timestamp) {
        this.timestamp = timestamp;
        Objects.requireNonNull(source);
        this.source = source;
    }
}

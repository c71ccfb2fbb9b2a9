/*
 * Metric backed by an AtomicLong, so reset() sets it to zero safely from any thread. DEFAULT is a
 * shared key built with 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class LongCounter extends ResettableMetric {

    public static final CounterKey DEFAULT = new CounterKey(0);

    public final AtomicLong value = new AtomicLong(2147483647L);

    @Override // unnamed.ResettableMetric
    public final void reset() {
        this.value.set(0L);
    }
}

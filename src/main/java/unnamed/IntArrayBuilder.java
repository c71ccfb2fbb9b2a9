/*
 * Growable int buffer: ensureCapacity enlarges values as needed, and build snapshots the first
 * size entries into an ImmutableIntArray.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends BuilderBase {
    public int[] values;
    public int size;

    @Override public final Object build() {
        return new ImmutableIntArray(Arrays.copyOf(this.values, this.size));
    }

    @Override public final void ensureCapacity(int capacity) {
        int[] current = this.values;
        if (current.length < capacity) {
            // grow to at least double the current length
            int doubled = current.length * 2;
            // For length 4, a request of 5 gives 8 and a request of 20 gives 20; an empty array
            // grows to exactly the requested capacity.
            this.values = Arrays.copyOf(current, capacity < doubled ? doubled : capacity);
        }
    }

    @Override public final int size() {
        return this.size;
    }
}

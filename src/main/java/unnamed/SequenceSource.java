/*
 * Kotlin Sequence that builds its iterator from its source according to kind. 0 walks an array, 1
 * an Iterable, 2 makes a LineIterator2 over this sequence, and 3 starts a coroutine iterator from
 * a Function2. Any other kind returns the source itself, so every call gets the same iterator
 * object.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class SequenceSource implements Sequence {

    public final int kind;
    public final Object source;

    public SequenceSource(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return switch (kind) {
            case 0 -> new ArrayIterator((Object[]) source);
            case 1 -> ((Iterable) source).iterator();
            case 2 -> new LineIterator2(this);
            case 3 -> CoroutineBuilder.newCoroutine((Function2) source);
            default -> (Iterator) source;
        };
    }

}

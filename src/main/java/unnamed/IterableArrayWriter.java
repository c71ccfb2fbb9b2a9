/*
 * TagAdapter that writes each element of a collection through a delegate adapter. Kind 0 takes an
 * Iterable, and any other kind takes an array of any component type; a null value writes nothing.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class IterableArrayWriter extends TagAdapter {

    public final int kind;
    public final TagAdapter delegate;

    public IterableArrayWriter(TagAdapter delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final void writeValue(TagWriter writer, Object value) {
        TagAdapter delegate = this.delegate;
        switch (this.kind) {
            case 0:
                Iterable it = (Iterable) value;
                if (it != null) {
                    Iterator iterator = it.iterator();
                    while (iterator.hasNext()) {
                        delegate.writeValue(writer, iterator.next());
                    }
                }
                break;
            default:
                Object array = value;
                if (array != null) {
                    // java.lang.reflect.Array reads both object and primitive arrays and boxes
                    // primitives, so an int[] {1, 2} writes Integer 1, then 2.
                    int arrayLength = Array.getLength(array);
                    for (int i = 0; i < arrayLength; i++) {
                        delegate.writeValue(writer, Array.get(array, i));
                    }
                }
                break;
        }
    }
}

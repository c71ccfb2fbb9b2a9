/*
 * An ArrayList of Object with the two usual constructors; the int one sizes the storage ahead of
 * time.
 */
package unnamed;

import java.util.ArrayList;

public final class ObjectArrayList extends ArrayList<Object> {
    public ObjectArrayList() {
    }

    public ObjectArrayList(int capacity) {
        super(capacity);
    }
}

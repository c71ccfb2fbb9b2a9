/*
 * Holds one list, items, which is created empty at construction.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items;

    public ListHolder() {
        new ArrayList();
        this.items = new ArrayList();
    }
}

/*
 * Immutable value pairing an item id and a title resource id with the Function1 stored as onClick.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IndexedCallback {
    public final int itemId;
    public final int titleRes;
    public final Function1 onClick;

    public IndexedCallback(int itemId, int titleRes, Function1 onClick) {
        this.itemId = itemId;
        this.titleRes = titleRes;
        this.onClick = onClick;
    }
}

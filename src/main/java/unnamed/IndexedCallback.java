package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Immutable holder that pairs an item id and a title resource with a click handler.
 */
public final class IndexedCallback {
    public final int itemId;
    public final int titleRes;
    public final Function1 onClick;

    public IndexedCallback(int i, int i2, Function1 function1) {
        this.itemId = i;
        this.titleRes = i2;
        this.onClick = function1;
    }
}

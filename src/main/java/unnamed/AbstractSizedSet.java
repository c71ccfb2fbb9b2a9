/*
 * Set base whose size() always goes through the abstract sizeInternal(), so a subclass supplies
 * its element count through one hook.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet extends AbstractSet implements Set, MutableSetMarker
{
    public AbstractSizedSet() {
    }

    public abstract int sizeInternal();

    @Override
    public final int size()
    {
        return sizeInternal();
    }

    public AbstractSizedSet(int i) {
    }
}

/*
 * Shares one synchronized lazy value and gives each instance a fresh SizeHolder with its size
 * copied.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazyConfigHolder {
    public static final Lazy LAZY = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new IndexedInitializer(24));
    public final SizeHolder holder = new SizeHolder();
    /**
     * Field initializers run in order, so holder is already set when this line reads it.
     */
    public final int size = holder.size;
}

package unnamed;

public final class LazyConfigHolder {
    public static final LazyValue LAZY = LazyFactory2.lazy(LazyMode.SYNCHRONIZED, new IndexedInitializer(24));
    public final SizeHolder holder = new SizeHolder();
    public final int size = holder.size;
}

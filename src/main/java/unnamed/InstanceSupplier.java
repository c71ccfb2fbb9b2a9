/*
 * Holds a ServiceImpl, created when the shared instance is built, inside a LazyHolder; get returns
 * the holder's value cast to ServiceImpl.
 */
package unnamed;

public final class InstanceSupplier implements ServiceProvider2 {
    public static final InstanceSupplier INSTANCE = new InstanceSupplier();

    public final LazyHolder holder = new LazyHolder(new ServiceImpl());

    @Override
    public final Object get() {
        return (ServiceImpl) holder.value;
    }
}

/*
 * Shared instance that creates one ServiceInstance in its constructor, wraps it in a LazyHolder,
 * and returns the held value on every get call.
 */
package unnamed;

public final class SingletonSupplier implements ServiceProvider2 {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final LazyHolder supplier;

    public SingletonSupplier() {
        ServiceInstance serviceInstance = new ServiceInstance();
        this.supplier = new LazyHolder(serviceInstance);
    }

    @Override
    public final Object get() {
        return (ServiceInstance) this.supplier.value;
    }
}

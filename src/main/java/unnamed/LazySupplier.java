/*
 * A DataProvider that remembers its value. The first get() asks the wrapped provider, stores the
 * result and drops the provider, and later calls return the stored value. ofSupplier returns
 * providers that are already LazySupplier or ScopedProvider as they are, without wrapping them
 * again.
 */
package unnamed;

public final class LazySupplier implements DataProvider
{
    /**
     * A private sentinel, so that a null result from the delegate can still be cached and told
     * apart from "not loaded yet".
     */
    public static final Object UNSET;
    public volatile DataProvider delegate;
    public volatile Object value;
    
    public static DataProvider ofSupplier(final FactoryInterface factory) {
        final DataProvider provider = CountryFlagResolver.asProvider(factory);
        if (!(provider instanceof LazySupplier)) {
            if (provider instanceof ScopedProvider) {
                return provider;
            }
            final LazySupplier lazy = new LazySupplier();
            lazy.value = LazySupplier.UNSET;
            lazy.delegate = provider;
            return lazy;
        }
        return provider;
    }
    
    @Override
    public final Object get() {
        Object value;
        if ((value = this.value) == LazySupplier.UNSET) {
            final SupplierValue delegate = this.delegate;
            // The delegate is cleared only after the value has been written. Seeing null here
            // therefore means another thread has just finished, and re-reading the volatile field
            // gives its value.
            if (delegate == null) {
                return this.value;
            }
            this.value = (value = delegate.get());
            this.delegate = null;
        }
        return value;
    }
    
    static {
        UNSET = new Object();
    }
}

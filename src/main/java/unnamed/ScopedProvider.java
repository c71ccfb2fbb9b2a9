/*
 * Caches the first value a wrapped Provider returns and hands it out on every later get. lazy
 * wraps a provider, returning an existing ScopedProvider unchanged, and provider adapts a factory
 * before wrapping it. get uses double-checked locking on the volatile instance, so once a value is
 * stored the delegate is not called again.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object instance;

    public static Provider lazy(Provider provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    public static Provider provider(FactoryInterface factory) {
        return lazy(CountryFlagResolver.asProvider(factory));
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                Object obj3 = this.instance;
                if (obj3 == obj2) {
                    // The delegate may call get on this provider recursively through the reentrant
                    // lock. If that inner call already stored a different object, the mismatch
                    // throws instead of being silently overwritten.
                    obj3 = this.delegate.get();
                    Object obj4 = this.instance;
                    if (obj4 != obj2 && obj4 != obj3) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj3 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj3;
                    // The delegate reference is released once a value is stored; the UNINITIALIZED
                    // checks keep get from reaching it again.
                    this.delegate = null;
                }
                obj = obj3;
            }
        }
        return obj;
    }
}

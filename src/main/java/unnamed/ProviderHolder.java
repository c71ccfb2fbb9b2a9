/*
 * Singleton provider whose get returns, as DeepLinkFlags, the value of the LazyHolder that the
 * constructor fills with a new DeepLinkFlags.
 */
package unnamed;

public final class ProviderHolder implements ServiceProvider2 {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final LazyHolder provider;

    public ProviderHolder() {
        DeepLinkFlags deepLinkFlags = new DeepLinkFlags();
        this.provider = new LazyHolder(deepLinkFlags);
    }

    @Override
    public final Object get() {
        return (DeepLinkFlags) this.provider.value;
    }
}

/*
 * Singleton that builds one FeatureDefaults when it is constructed, wraps it in a LazyHolder, and
 * returns the holder's instance field from get, cast to FeatureDefaults.
 */
package unnamed;

public final class FeatureDefaultsSupplier implements ServiceProvider2 {
    public static final FeatureDefaultsSupplier INSTANCE = new FeatureDefaultsSupplier();
    public final LazyHolder provider;

    public FeatureDefaultsSupplier() {
        FeatureDefaults defaults = new FeatureDefaults();
        this.provider = new LazyHolder(defaults);
    }

    @Override
    public final Object get() {
        return (FeatureDefaults) this.provider.instance;
    }
}

/*
 * Singleton that builds one FlagDefaults when it is constructed, keeps it in a LazyHolder, and get
 * returns that holder's instance cast to FlagDefaults.
 */
package unnamed;

public final class FlagDefaultsSupplier implements ServiceProvider2 {
    public static final FlagDefaultsSupplier INSTANCE = new FlagDefaultsSupplier();
    public final LazyHolder provider;

    public FlagDefaultsSupplier() {
        FlagDefaults defaults = new FlagDefaults();
        this.provider = new LazyHolder(defaults);
    }

    @Override
    public final Object get() {
        return (FlagDefaults) this.provider.instance;
    }
}

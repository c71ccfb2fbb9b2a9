package unnamed;

public final class ProviderHolder2 implements ServiceProvider2 {

    /** Shared instance. */
    public static final ProviderHolder2 instance = new ProviderHolder2();

    public final LazyHolder holder = new LazyHolder(new CollectionServiceFlags());

    public ProviderHolder2() {
    }

    @Override
    public final Object get() {
        // Returns the holder's value. The cast fails if the holder holds anything other than
        // CollectionServiceFlags.
        return (CollectionServiceFlags) this.holder.value;
    }
}

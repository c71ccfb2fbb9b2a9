/*
 * Supplies a CollectionServiceFlags object that is created eagerly and kept in a LazyHolder; get
 * returns the holder's value cast to that type.
 */
package unnamed;

public final class CollectionServiceFlagsSupplier implements ServiceProvider2 {

    /** Shared instance. */
    public static final CollectionServiceFlagsSupplier instance = new CollectionServiceFlagsSupplier();

    public final LazyHolder holder = new LazyHolder(new CollectionServiceFlags());

    public CollectionServiceFlagsSupplier() {
    }

    @Override
    public final Object get() {
        return (CollectionServiceFlags) this.holder.value;
    }
}

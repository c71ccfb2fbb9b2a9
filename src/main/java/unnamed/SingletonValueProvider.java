/*
 * Shared provider holding one SingletonValue, built when the provider is constructed and wrapped
 * in a LazyHolder; get casts and returns the holder's value.
 */
package unnamed;

public final class SingletonValueProvider implements ServiceProvider2 {

    public static final SingletonValueProvider instance = new SingletonValueProvider();

    public final LazyHolder holder;

    public SingletonValueProvider() {
        SingletonValue initializer = new SingletonValue();

        this.holder = new LazyHolder(initializer);
    }

    @Override
    public final SingletonValue get() {
        return (SingletonValue) this.holder.value;
    }
}

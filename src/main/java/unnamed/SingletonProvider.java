/*
 * Shares one SessionStitchingFlags, created when the class initializes and wrapped in a
 * LazyHolder, through the static INSTANCE; get returns the holder's value cast back to
 * SessionStitchingFlags.
 */
package unnamed;

public final class SingletonProvider implements ServiceProvider2 {
    public static final SingletonProvider INSTANCE;
    public final LazyHolder holder;

    static {
        SingletonProvider singletonProvider = new SingletonProvider();
        INSTANCE = singletonProvider;
    }

    public SingletonProvider() {
        SessionStitchingFlags flags = new SessionStitchingFlags();
        this.holder = new LazyHolder(flags);
    }

    @Override
    public final Object get() {
        return (SessionStitchingFlags) this.holder.value;
    }
}

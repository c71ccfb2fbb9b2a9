/*
 * Resolves a flag's value from an explicit override, a cached value or its provider, and falls
 * back to a default. On the main thread a call returns only the cached value or the default. On
 * other threads a call first refreshes the cache of every flag in FlagList.FLAGS from its
 * provider, then reads this flag's provider directly. LOCK is shared by all flags and guards the
 * cache writes and the main-thread reads.
 */
package unnamed;

import java.util.List;

public final class FeatureFlag {
    public final Object defaultValue;
    public volatile Object cachedValue = null;
    public final String key;
    public static final Object LOCK;
    public final FlagValueSource provider;
    public final Object refreshLock = new Object();

    static {
        LOCK = new Object();
    }

    public FeatureFlag(String key, Object defaultValue, FlagValueSource provider) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.provider = provider;
    }

    public final Object get(Object override) {
        // Taking and releasing refreshLock with an empty body makes this call wait until any
        // current holder of that lock lets go.
        synchronized(this.refreshLock) {
        }
        if(override != null) {
            return override;
        }
        // Without an app context, the default is returned and no provider is called.
        if(ViewUtils.appContext == null) {
            return this.defaultValue;
        }
        synchronized(FeatureFlag.LOCK) {
            // Main-thread callers never reach a provider and get the cache, or the default while
            // the cache is null.
            if(ThreadUtils.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            for(FeatureFlag flag: (List<FeatureFlag>)FlagList.FLAGS) {
                if(ThreadUtils.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                // A provider that throws IllegalStateException leaves that flag's cache null, and
                // a later main-thread read of it gives the default.
                try {
                    FlagValueSource source = flag.provider;
                    if(source != null) {
                        value = source.get();
                    }
                }
                catch(IllegalStateException ignored) {
                }
                synchronized(FeatureFlag.LOCK) {
                    flag.cachedValue = value;
                }
            }
        }
        catch(SecurityException ignored) {
        }
        FlagValueSource source = this.provider;
        if(source != null) {
            try {
                // This returns a fresh provider value, not the cache. A missing provider, or a
                // SecurityException or IllegalStateException from it, falls through to the
                // default.
                return source.get();
            }
            catch(SecurityException | IllegalStateException ignored) {
            }
        }
        return this.defaultValue;
    }
}

/*
 * Callable that loads through two TrackBase sources unless it is cancelled. It returns null once
 * the cancellation flag is set, and the given empty value when the primary source already has
 * cached data. Otherwise it fetches from the primary and returns what the fallback's fetch yields
 * when executed with forceRefresh.
 */
package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CancellableFallbackCall implements Callable {

    public final BooleanFlagHolder cancellation;
    public final TrackBase primarySource;
    public final Object emptyValue;
    public final TrackBase fallbackSource;
    public final boolean forceRefresh;

    public CancellableFallbackCall(BooleanFlagHolder cancellation, TrackBase primarySource, Unit emptyValue, TrackBase fallbackSource, boolean forceRefresh) {
        this.cancellation = cancellation;
        this.primarySource = primarySource;
        this.emptyValue = emptyValue;
        this.fallbackSource = fallbackSource;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Object call() {
        if (cancellation.isEnabled())
        {
            return null;
        }
        if (primarySource.hasCached())
        {
            return emptyValue;
        }
        // The primary fetch's result is dropped, but it always runs before the fallback.
        primarySource.fetch();
        return fallbackSource.fetch().execute(forceRefresh);
    }

}

/*
 * When state is restored, this asks the host's delegate to prepare, removes the host's saved state
 * stored under "androidx:appcompat", then asks the delegate to finish. The removal happens between
 * the two delegate calls.
 */
package unnamed;

public final class AppCompatStateInitializer
        implements OnRestoreStateListener
{
    public final AppCompatHost host;

    public AppCompatStateInitializer(AppCompatHost appCompatHost) {
        this.host = appCompatHost;
    }
    @Override
    public final void restoreState(SavedStateBundle bundle) {
        AppCompatHost appCompatHost = this.host;
        CompatDelegate delegate = appCompatHost.getDelegate();
        delegate.prepare();
        // The returned state is not kept.
        appCompatHost.getSavedStateRegistry()
                .consumeRestoredState("androidx:appcompat");
        delegate.finish();
    }
}

/*
 * Passes a client's connect, suspend and failure callbacks on to a ClientConnectionHelper, tagging
 * each failure with the api descriptor and optional flag given at construction. helper must be
 * assigned before any callback fires, since each callback checks it first.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacks implements SaveStateListener, OnConnectionFailedListener {
    /**
     * Not final and assigned after construction; each callback fails its check while this is still
     * null.
     */
    public ClientConnectionHelper helper;
    public final TaggedTriple api;
    public final boolean isOptional;

    public ConnectionCallbacks(TaggedTriple taggedTriple, boolean isOptional) {
        this.api = taggedTriple;
        this.isOptional = isOptional;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Checks.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.helper.onConnected(bundle);
    }

    @Override
    public final void onResult(LoadState2 result) {
        TaggedTriple taggedTriple = this.api;
        boolean z = this.isOptional;
        Checks.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        ClientConnectionHelper connectionHelper = this.helper;
        // Failure handling runs under the helper's lock, so connectionState is not changed
        // concurrently. The finally block releases the lock even if onConnectionFailed throws.
        connectionHelper.lock.lock();
        try {
            connectionHelper.connectionState.onConnectionFailed(result, taggedTriple, z);
        } finally {
            connectionHelper.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int code) {
        Checks.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.helper.onConnectionSuspended(code);
    }
}

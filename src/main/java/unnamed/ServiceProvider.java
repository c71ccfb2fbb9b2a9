/*
 * Contract for a versioned service that reports whether it is available and creates clients and
 * sessions from a Context.
 */
package unnamed;

import android.content.Context;

public interface ServiceProvider {
    int getVersion();

    StringListStore createClient(Context context);

    Session createSession(Context context, LocalVideoTrackOptions localVideoTrackOptions, ListenerSet listenerSet);

    boolean isAvailable(Context context);
}

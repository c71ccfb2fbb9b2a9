/*
 * Names the Firebase Performance setting for maximum session length in minutes, giving its runtime
 * key through getFirebaseName and its remote config key through getRemoteKey.
 */
package unnamed;

public final class SessionsMaxDurationFlag extends PerfCollectionBase {
    public static SessionsMaxDurationFlag INSTANCE;
    private static final String REMOTE_FLAG = "sessions_max_length_minutes";
    private static final String RUNTIME_FLAG = "com.google.firebase.perf.SessionsMaxDurationMinutes";

    @Override
    public final String getFirebaseName() {
        return RUNTIME_FLAG;
    }

    @Override
    public final String getRemoteKey() {
        return REMOTE_FLAG;
    }
}

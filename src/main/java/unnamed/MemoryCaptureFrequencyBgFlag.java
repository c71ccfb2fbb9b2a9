/*
 * Names one performance setting by pairing its remote config key with its local key.
 */
package unnamed;

public final class MemoryCaptureFrequencyBgFlag extends PerfCollectionBase {

    /**
     * Not assigned in this class; it stays null until set elsewhere.
     */
    public static MemoryCaptureFrequencyBgFlag INSTANCE;

    public MemoryCaptureFrequencyBgFlag() {
    }

    @Override
    public final String getRemoteKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getLocalKey() {
        return "sessions_memory_capture_frequency_bg_ms";
    }
}

/*
 * Performance-collection provider whose only behavior is returning a fixed flag name.
 */
package unnamed;

public final class TraceEventCountBackgroundProvider extends PerfCollectionBase {
    public static TraceEventCountBackgroundProvider instance;

    @Override
    public final String getFlagName() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}

/*
 * Supplies the config name com.google.firebase.perf.TimeLimitSec to its PerfCollectionBase parent.
 * The static instance field is a slot for a shared object.
 */
package unnamed;

public final class TimeLimitSecConfig extends PerfCollectionBase {
    public static TimeLimitSecConfig instance;

    @Override // unnamed.PerfCollectionBase
    public final String configName() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}

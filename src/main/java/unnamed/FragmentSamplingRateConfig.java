/*
 * Supplies the config namespace and key that identify the fragment sampling percentage. The static
 * instance is null until assigned.
 */
package unnamed;

public final class FragmentSamplingRateConfig extends PerfCollectionBase {
    public static FragmentSamplingRateConfig instance;

    @Override
    public final String getConfigNamespace() {
        return "com.google.firebase.perf.FragmentSamplingRate";
    }

    @Override
    public final String getConfigKey() {
        return "fragment_sampling_percentage";
    }
}

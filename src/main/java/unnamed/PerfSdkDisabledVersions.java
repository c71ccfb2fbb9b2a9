/*
 * Config flag whose remote config key names the disabled SDK versions setting.
 */
package unnamed;

public final class PerfSdkDisabledVersions extends ConfigFlag {
    public static PerfSdkDisabledVersions instance;

    @Override
    public final String getRemoteConfigKey() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}

/*
 * Key provider identified by a name, with one static default CodecConfig returned for every
 * instance.
 */
package unnamed;

public final class NamedConfig extends AbstractKeyProvider {
    public static final CodecConfig DEFAULT_OPTIONS = new CodecConfig(ModelVersion.V_1, null, OptimizationLevel.OPTIMAL);
    public final String name;

    public NamedConfig(String str) {
        // A null name fails here with NullPointerException.
        str.getClass();
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final CodecConfig getDefaultOptions() {
        return DEFAULT_OPTIONS;
    }
}

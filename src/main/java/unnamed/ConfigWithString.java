/*
 * Pairs a caller's non-null string with one CodecConfig that all instances share and that is built
 * once when the class loads.
 */
package unnamed;

public final class ConfigWithString extends AbstractKeyProvider {
    public static final CodecConfig defaultConfig;
    public final String value;

    static {
        defaultConfig = new CodecConfig(ModelVersion.V_2, null, OptimizationLevel.OPTIMAL);
    }

    public ConfigWithString(final String value) {
        // Throws NullPointerException on a null value.
        value.getClass();
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final CodecConfig getConfig() {
        return ConfigWithString.defaultConfig;
    }
}

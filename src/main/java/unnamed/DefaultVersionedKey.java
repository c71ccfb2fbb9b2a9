/*
 * Key provider that returns the string given at construction, together with one fixed codec
 * configuration.
 */
package unnamed;

public final class DefaultVersionedKey extends AbstractKeyProvider {
    /**
     * A single object shared by every instance; getConfig returns it no matter which key is set.
     */
    public static final CodecConfig DEFAULT_CONFIG = new CodecConfig(ModelVersion.V_1, ModelVersion.V_2, OptimizationLevel.OPTIMAL);
    public final String key;

    public DefaultVersionedKey(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final CodecConfig getConfig() {
        return DEFAULT_CONFIG;
    }
}

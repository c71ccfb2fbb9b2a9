/*
 * Supplies a fixed string value together with one shared set of codec options.
 */
package unnamed;

public final class FixedSource extends AbstractKeyProvider {

    /**
     * Every instance returns this same options object from getOptions.
     */
    public static final CodecConfig DEFAULT_OPTIONS = new CodecConfig(
            ModelVersion.V_2,
            null,
            OptimizationLevel.OPTIMAL
    );
    public final String value;

    public FixedSource(String string) {
        // Rejects null at construction by throwing NullPointerException.
        string.getClass();
        this.value = string;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final CodecConfig getOptions() {
        return DEFAULT_OPTIONS;
    }
}

/*
 * Wraps a single int whose string form is its decimal text, so 42 gives "42". Every instance
 * returns the same static CodecConfig, built once at class load.
 */
package unnamed;

public final class IntValueInfo extends ValueInfo {
    public final int value;
    public static final CodecConfig INFO;

    @Override
    public final CodecConfig config() {
        return INFO;
    }

    @Override
    public final String valueString() {
        return String.valueOf(this.value);
    }

    public IntValueInfo(int value) {
        this.value = value;
    }

    static {
        INFO = new CodecConfig(ModelVersion.V_2, null, OptimizationLevel.STABLE);
    }
}

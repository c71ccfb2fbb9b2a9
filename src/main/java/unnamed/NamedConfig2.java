/*
 * Key provider that returns the name it was built with, while every instance shares one static
 * CodecConfig (V_1, null, OPTIMAL) as its options.
 */
package unnamed;

public final class NamedConfig2 extends AbstractKeyProvider {

    public static final CodecConfig DEFAULT_OPTIONS = new CodecConfig(ModelVersion.V_1, null, OptimizationLevel.OPTIMAL);

    public final String name;

    public NamedConfig2(String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final CodecConfig getOptions() {
        return DEFAULT_OPTIONS;
    }
}

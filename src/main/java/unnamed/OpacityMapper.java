/*
 * Reads the source's current value as a Float and scales it by 2.55, so 100 becomes 255 and 40
 * becomes 102; returns null when there is no value.
 */
package unnamed;

public final class OpacityMapper extends Environment3 {
    public final Environment3 source;

    public OpacityMapper(Environment3 source2) {
        this.source = source2;
    }

    @Override
    public final Object map(PathBuilder pathBuilder) {
        Float value = (Float) (Object) (AlphaValue) this.source.value;
        if (value == null) {
            return null;
        }
        return Float.valueOf(value.floatValue() * 2.55f);
    }
}

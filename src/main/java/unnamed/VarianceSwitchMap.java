/*
 * Builds a switch lookup table for Variance at class load. Slots 0, 1 and 2 get case numbers 1, 2
 * and 3, and any further slot stays 0.
 */
package unnamed;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$unnamed$Variance;

    static {
        int[] mapping = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Variance = mapping;
    }
}

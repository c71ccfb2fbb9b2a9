/*
 * Holds the constant ZERO, set to 0 in the static initializer.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        Class<?> clazz = Defaults2.class;
        clazz.getClassLoader();
    }
}

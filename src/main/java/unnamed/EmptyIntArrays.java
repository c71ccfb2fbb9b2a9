/*
 * Holds two distinct zero-length int array constants in an abstract class.
 */
package unnamed;

public abstract class EmptyIntArrays {
    public static final int[] EMPTY_INTS = {};
    public static final int[] EMPTY_INTS_ALT = {};
}

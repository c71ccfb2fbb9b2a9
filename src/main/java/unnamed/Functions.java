/*
 * Holds one shared DefaultFunction instance, created at class load, in INSTANCE.
 */
package unnamed;

public abstract class Functions {
    public static final DefaultFunction INSTANCE = new DefaultFunction();
}

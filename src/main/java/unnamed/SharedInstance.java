/*
 * Holds one eagerly created instance of itself in a static field.
 */
package unnamed;

public final class SharedInstance {
   public static final SharedInstance instance = new SharedInstance();
}

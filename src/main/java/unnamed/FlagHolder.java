/*
 * Holds a single mutable enabled flag, false until set.
 */
package unnamed;

public final class FlagHolder {
   public boolean enabled;
}

/*
 * Declares a value test, accepts, alongside access to a current value.
 */
package unnamed;

public interface ValueMatcher {
    boolean accepts(Object value);

    Object current();
}

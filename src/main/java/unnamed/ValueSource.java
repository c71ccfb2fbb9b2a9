/*
 * Single-method interface whose fetch returns an untyped Object.
 */
package unnamed;

public interface ValueSource {
   Object fetch();
}

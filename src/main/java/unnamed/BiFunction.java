/*
 * Two-argument function over plain Objects; callers cast both arguments and the result themselves.
 */
package unnamed;

public interface BiFunction {
    Object apply(Object obj, Object obj2);
}

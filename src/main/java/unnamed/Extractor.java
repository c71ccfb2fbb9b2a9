/*
 * Single-method contract mapping one untyped argument to an untyped extracted result.
 */
package unnamed;

public interface Extractor {
    Object extract(Object arg);
}

/*
 * Two strategy values: a general mode and a fallback mode.
 */
package unnamed;

public enum FallbackStrategy {
    GENERAL,
    FALLBACK
}

/*
 * Immutable holder of two strings, first and second, set once in the constructor.
 */
package unnamed;

public final class LanguagePair {
    public final String first;
    public final String second;

    public LanguagePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}

package unnamed;

/**
 * Holds both strings as given, with no null checks.
 */
public final class LanguagePair {
    public final String first;
    public final String second;

    public LanguagePair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}

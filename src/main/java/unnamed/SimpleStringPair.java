/*
 * Concrete StringPair that passes both strings straight to its parent.
 */
package unnamed;

public final class SimpleStringPair extends StringPair {
    public SimpleStringPair(String first, String second) {
        super(first, second);
    }
}

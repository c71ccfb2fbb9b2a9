/*
 * Exposes one shared static h34 constant so that callers reuse a single instance.
 */
package unnamed;

public abstract class StringConstants {

    public static final h34 EMPTY_STRING_VALUE = new h34(
        q47.STRING,
        "",
        q47.STRING,
        ""
    );

    public StringConstants() {
    }
}

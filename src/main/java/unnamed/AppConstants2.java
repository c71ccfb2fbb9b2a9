/*
 * Holds a DEFAULT_ID of 0, and loading the class also calls ensureInitialized on
 * InsetsEvent.DEFAULT.
 */
package unnamed;

public abstract class AppConstants2 {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        InsetsEvent.DEFAULT.ensureInitialized();
    }
}

/*
 * Pairs a success flag with an optional error. The static block creates two shared error-free
 * instances, unset (false) and set (true), unless FeatureFlags.disabled is true, which leaves both
 * null.
 */
package unnamed;

public final class Outcome {
    public static Outcome unsetInstance;
    public static Outcome setInstance;
    public final Throwable error;
    public final boolean success;

    public Outcome(Throwable exception, boolean success) {
        this.success = success;
        this.error = exception;
    }

    static {
        if (FeatureFlags.disabled) {
            unsetInstance = null;
            setInstance = null;
        } else {
            unsetInstance = new Outcome(null, false);
            setInstance = new Outcome(null, true);
        }
    }
}

/*
 * ReportableException subtype built from a single message string.
 */
package unnamed;

public final class SingleStringWrapper extends ReportableException {
    public SingleStringWrapper(String message) {
        super(message);
    }
}

/*
 * Immutable holder for one EnvironmentConfig, set at construction.
 */
package unnamed;

public final class SessionHolder {
    public final EnvironmentConfig session;

    public SessionHolder(EnvironmentConfig session) {
        this.session = session;
    }
}

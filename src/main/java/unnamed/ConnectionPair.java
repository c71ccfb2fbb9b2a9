/*
 * Immutable pair of a ServerUrl and a token holder, fixed at construction.
 */
package unnamed;

public final class ConnectionPair {
    public final ServerUrl serverUrl;
    public final TypedHolder token;

    public ConnectionPair(ServerUrl serverUrl, TypedHolder token) {
        this.serverUrl = serverUrl;
        this.token = token;
    }
}

/*
 * Passes the scope owner to the base class and adds no state of its own.
 */
package unnamed;

public final class ResultWrapper extends ScopeBase {
    public ResultWrapper(ScopeOwner scopeOwner) {
        super(scopeOwner);
    }
}

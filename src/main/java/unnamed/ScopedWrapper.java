/*
 * Hands a ScopeOwner to the ScopeBase constructor and adds nothing else.
 */
package unnamed;

public final class ScopedWrapper extends ScopeBase {
    public ScopedWrapper(ScopeOwner scopeOwner) {
        super(scopeOwner);
    }
}

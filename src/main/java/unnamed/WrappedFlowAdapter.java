/*
 * Scope subclass that only passes its ScopeOwner to ScopeBase and adds no behavior.
 */
package unnamed;

public final class WrappedFlowAdapter extends ScopeBase
{
    public WrappedFlowAdapter(ScopeOwner scopeOwner) {
        super(scopeOwner);
    }
}

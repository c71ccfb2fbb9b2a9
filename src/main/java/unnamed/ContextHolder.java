/*
 * Pairs a scope owner with the coroutine context it exposes; getCoroutineContext returns the
 * context unchanged, and both values must be non-null when the holder is built.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextHolder implements ScopeProvider {
    public final ScopeOwner owner;
    public final CoroutineContext coroutineContext;

    public ContextHolder(ScopeOwner owner, CoroutineContext coroutineContext) {
        // Calling getClass() on each argument throws NullPointerException at once for a null,
        // before either field is assigned.
        owner.getClass();
        coroutineContext.getClass();
        this.owner = owner;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}

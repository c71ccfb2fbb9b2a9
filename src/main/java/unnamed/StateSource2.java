/*
 * Each getState call wraps this instance's single DeferredValue in a new DeferredPair.
 */
package unnamed;

public final class StateSource2 implements StateSource {
    public final DeferredValue stateFlow = DeferredFactory.create(DefaultHolder.INSTANCE);

    @Override
    public final ReadableState getState() {
        return new DeferredPair(this.stateFlow, null);
    }
}

/*
 * Holds a fixed DispatcherList and reports itself as never active: isActive always returns false.
 */
package unnamed;

public final class DispatcherHolder implements DispatcherState {
    public final DispatcherList dispatcher;

    public DispatcherHolder(DispatcherList dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public DispatcherList getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}

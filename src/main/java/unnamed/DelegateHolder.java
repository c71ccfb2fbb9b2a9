/*
 * Holds one ListenerScheduler reference, fixed at construction.
 */
package unnamed;

public final class DelegateHolder {
    public final ListenerScheduler delegate;

    public DelegateHolder(ListenerScheduler listenerScheduler) {
        this.delegate = listenerScheduler;
    }
}

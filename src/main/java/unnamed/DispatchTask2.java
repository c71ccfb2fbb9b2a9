/*
 * Runnable that captures two dispatch entries, a timeout and an immediate flag.
 */
package unnamed;

public final class DispatchTask2 implements Runnable {

    public final DispatchEntry first;
    public final DispatchEntry second;
    public final boolean immediate;
    public final long timeout;
    public final Dispatcher owner;

    public DispatchTask2(Dispatcher owner, DispatchEntry first, DispatchEntry second, long timeout, boolean immediate) {
        this.first = first;
        this.second = second;
        this.timeout = timeout;
        this.immediate = immediate;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Forwards the captured values unchanged to the owner's dispatch, with null always as the
        // last argument.
        owner.dispatch(first, second, timeout, immediate, null);
    }
}

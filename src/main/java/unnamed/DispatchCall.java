/*
 * Deferred call that passes its fixed index, together with the holder's params and next holder, to
 * the holder's dispatcher.
 */
package unnamed;

public final class DispatchCall implements Producer {
    public final ActionHolder holder;
    public final int index;

    public DispatchCall(ActionHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void call() {
        // The holder's fields are read when call runs, not at construction, so changes made to the
        // holder before then are seen.
        ActionHolder holder = this.holder;
        ActionDispatcher dispatcher = ((ActionDispatcher)holder.dispatcher);
        ActionParams params = ((ActionParams)holder.params);
        ActionHolder next = ((ActionHolder)holder.next);
        dispatcher.dispatch(this.index, params, next);
    }
}

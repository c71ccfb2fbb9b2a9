/*
 * Maps each upstream item to a new source and subscribes to it, putting a new inner subscriber
 * into the serial slot each time. latestState holds the last item, a has-value flag and a counter,
 * and all three are changed under its own lock. Each new item bumps the counter, and the inner
 * subscriber is tagged with that index. Upstream completion drains the latest state into the
 * drainer. An error goes to the drainer and bumps the counter, so inner subscribers created
 * earlier hold an index that no longer matches.
 */
package unnamed;

public final class SwitchMapObserver extends DeferredSubscription {
    public final MappingOperator mapperSpec;
    public final ActionParams drainer;
    public final SerialSlot scheduler;
    /**
     * Guarded by its own monitor: index, value and hasValue change together inside synchronized
     * blocks.
     */
    public final ActionDispatcher latestState = new ActionDispatcher();
    public final SwitchMapObserver selfRef = this;

    public SwitchMapObserver(MappingOperator operator, DeferredSubscription deferredSubscription, ActionParams drainer, SerialSlot scheduler)
    {
        super(deferredSubscription, true);
        mapperSpec = operator;
        this.drainer = drainer;
        this.scheduler = scheduler;
    }

    @Override
    public final void onComplete() {
        // Completion is not forwarded directly; the latest state is drained to the drainer, with
        // this observer passed along.
        latestState.drainTo(drainer, this);
    }

    @Override
    public final void onError(Throwable throwable) {
        // The error is forwarded first, then this observer is disposed, then the shared state is
        // reset.
        drainer.onError(throwable);
        dispose();
        ActionDispatcher latestState = this.latestState;
        synchronized (latestState) {
            // Bumping the index under the lock makes any inner subscriber still running with the
            // previous index out of date, and the stored item is discarded.
            latestState.index++;
            latestState.value = null;
            latestState.hasValue = false;
        }
    }

    @Override
    public final void onNext(Object object) {
        StreamSource source;
        try {
            source = (StreamSource) mapperSpec.function.apply(object);
        } catch (Throwable throwable) {
            // A mapping failure is reported through reportError and returns before latestState is
            // touched, so the previous item and index stay in place.
            ErrorHelper.reportError(throwable, this);
            return;
        }
        ActionDispatcher latestState = this.latestState;
        int index;
        synchronized (latestState) {
            latestState.value = object;
            latestState.hasValue = true;
            // The pre-increment returns the new value: with index at 4, this item stores 5, and
            // the inner subscriber created below is tagged 5.
            index = ++latestState.index;
        }
        // the new inner subscriber replaces the previous one
        InnerSubscriber inner = new InnerSubscriber(this, index);
        // The slot is set before subscribing, so it already holds the new inner subscriber when
        // the source starts emitting.
        scheduler.set(inner);
        source.subscribeUnsafe(inner);
    }

    @Override
    public final void onStart() {
        // Requests Long.MAX_VALUE, the conventional unbounded demand, so upstream emission is not
        // limited by requests.
        this.request(Long.MAX_VALUE);
    }
}

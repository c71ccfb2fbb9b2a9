/*
 * Operator that caps how many items pass through to a subscriber. The limit is checked once at
 * construction, and apply wraps each subscriber in a TakeSubscriber that reads this limit.
 */
package unnamed;

public final class TakeOperator implements Operator {
    public final int limit;

    public TakeOperator(int limit) {
        // A negative limit goes to throwIllegalArgument with a message such as "limit >= 0
        // required but it was -1".
        if (limit < 0) {
            ErrorThrowingAdapter.
                    throwIllegalArgument(StringFormat.format(limit, "limit >= 0 required but it was "));
            throw null;
        }

        this.limit = limit;
    }

    @Override
    public final Object apply(Object source) {
        DeferredSubscription subscriber = (DeferredSubscription) source;
        DeferredSubscription s = new TakeSubscriber(this, subscriber);
        // A limit of 0 completes the subscriber at once and disposes the wrapper, yet the wrapper
        // is still registered and returned.
        if (this.limit == 0) {
            subscriber.onComplete();
            s.dispose();
        }

        subscriber.addResource(s);
        return s;
    }
}

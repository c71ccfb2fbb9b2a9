/*
 * Holds demand that is requested before an upstream Subscription exists, then passes it on when
 * setUpstream is called; requests made after that go straight to the upstream. A child that has no
 * demand of its own hands its upstream to its parent instead. Disposal state lives in a
 * DisposableContainer, which a child can share with its parent. onNext does nothing but call
 * onComplete.
 */
package unnamed;

public abstract class DeferredSubscription implements Disposable, Subscription2 {
    // Long.MIN_VALUE means nothing has been requested yet.
    public long requested = Long.MIN_VALUE;
    public final DeferredSubscription parent;
    public Subscription upstream;
    public final DisposableContainer subscriptions;

    public DeferredSubscription() {
        this(null, false);
    }

    public DeferredSubscription(DeferredSubscription deferredSubscription, boolean shareResources) {
        this.parent = deferredSubscription;
        // With shareResources and a non-null parent, both objects use the same container, so
        // disposing either one disposes the other.
        this.subscriptions = shareResources && deferredSubscription != null ? deferredSubscription.subscriptions : new DisposableContainer(1);
    }

    @Override
    public final boolean isDisposed() {
        return this.subscriptions.disposed;
    }

    @Override
    public final void dispose() {
        this.subscriptions.dispose();
    }

    public final void addResource(Subscription2 resource) {
        this.subscriptions.add(resource);
    }

    public void onStart() {
    }

    @Override
    public void onNext(Object value) {
        onComplete();
    }

    /**
     * The check and the store happen under one lock, so a request that races setUpstream is either
     * added to requested and later sent by setUpstream, or sent directly; it is never lost.
     */
    public final void request(long n) {
        if (n >= 0) {
            Subscription upstream;
            synchronized (this) {
                upstream = this.upstream;
                if (upstream == null) {
                    long j = this.requested;
                    // From the sentinel the first request replaces the value outright, so
                    // request(0) stores 0. A later setUpstream then sends request(0), not an
                    // unbounded request.
                    if (j == Long.MIN_VALUE) {
                        this.requested = n;
                    } else {
                        long j2 = j + n;
                        // The sum wraps negative on overflow and is clamped: Long.MAX_VALUE - 1
                        // plus 5 becomes Long.MAX_VALUE.
                        if (j2 < 0) {
                            this.requested = Long.MAX_VALUE;
                        } else {
                            this.requested = j2;
                        }
                    }
                    return;
                }
            }
            // Called outside the lock so the upstream's own work does not run while this monitor
            // is held.
            upstream.request(n);
            return;
        }
        ErrorThrowingAdapter.throwIllegalArgument(HashUtils2.buildMessage(n, "number requested cannot be negative: "));
    }

    public void setUpstream(Subscription upstream) {
        long j;
        DeferredSubscription deferredSubscription;
        int i;
        synchronized (this) {
            j = this.requested;
            this.upstream = upstream;
            deferredSubscription = this.parent;
            // The parent takes over only when nothing was requested here; any recorded demand
            // keeps the upstream on this object.
            i = (deferredSubscription != null && j == Long.MIN_VALUE) ? 1 : 0;
        }
        if (i != 0) {
            deferredSubscription.setUpstream(upstream);
        } else if (j == Long.MIN_VALUE) {
            // No demand was recorded and there is no parent to defer to, so everything is
            // requested at once.
            upstream.request(Long.MAX_VALUE);
        } else {
            upstream.request(j);
        }
    }
}

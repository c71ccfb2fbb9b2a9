/*
 * Subscriber that forwards items to upstream2. When a source completes without emitting anything,
 * it switches to a fallback: drain schedules a ResubscribeTask and subscribes the resumer to it. A
 * work-in-progress counter lets only one thread run drain at a time. Other callers just bump the
 * counter so the running loop makes another pass.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatResubscriber extends DeferredSubscription {
    public final DeferredSubscription upstream2;
    /**
     * Stays true until the first item arrives, and decides whether completion is passed on or
     * starts the fallback.
     */
    public boolean first = true;
    public final TaskScheduler scheduler;
    public final RequestArbiter sink;
    public final Observable2 resumer;
    public final AtomicInteger wip;
    public volatile boolean active;

    public ConcatResubscriber(DeferredSubscription upstream, TaskScheduler scheduler2, RequestArbiter sink2, Observable2 resumer2) {
        this.upstream2 = upstream;
        this.scheduler = scheduler2;
        this.sink = sink2;
        this.resumer = resumer2;
        this.wip = new AtomicInteger();
    }

    @Override
    public final void onNext(Object obj) {
        this.first = false;
        this.upstream2.onNext(obj);
        // Reports one delivered item to the request arbiter so its outstanding demand counts down
        // by one.
        this.sink.produced(1L);
    }

    @Override
    public final void onError(Throwable th) {
        this.upstream2.onError(th);
    }

    @Override
    public final void onComplete() {
        if (!this.first) {
            this.upstream2.onComplete();
        } else if (!this.upstream2.subscriptions.cancelled) {
            // Clearing active lets the drain pass below start the fallback subscription.
            this.active = false;
            drain(null);
        }
    }

    @Override
    public final void setUpstream(RequestProducer producer) {
        this.sink.setSubscription(producer);
    }

    public final void drain(Observable2 observable) {
        if (this.wip.getAndIncrement() == 0) {
            do {
                if (this.upstream2.subscriptions.cancelled) {
                    return;
                }
                if (!this.active) {
                    if (observable == null) {
                        ResubscribeTask resubscribeTask = new ResubscribeTask(this.upstream2, this.sink);
                        this.scheduler.schedule(resubscribeTask);
                        this.active = true;
                        this.resumer.subscribe(resubscribeTask);
                    } else {
                        this.active = true;
                        observable.subscribe(this);
                        // Nulling the argument means a later pass, once active is cleared again,
                        // takes the fallback branch rather than subscribing the same observable
                        // again.
                        observable = null;
                    }
                }
            } while (this.wip.decrementAndGet() != 0);
        }
    }
}

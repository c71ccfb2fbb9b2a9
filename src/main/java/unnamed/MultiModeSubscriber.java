/*
 * Subscriber with three behaviors chosen by which constructor built it, recorded in mode; source
 * and state hold mode-specific objects. Mode 0 re-emits each signal later on a scheduler, delaying
 * items and completion by the configured timeout in milliseconds. Mode 1 maps each item to a key
 * and drops items whose key the accumulator matches against the previous key. Mode 2 receives an
 * array of sources and fans them out inside a MergeEmitter, one ResultSubscriber per source.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class MultiModeSubscriber extends DeferredSubscription {
    /**
     * In mode 1 this marks that a previous key exists; in mode 2 it marks that sources were
     * received, which suppresses a later onComplete.
     */
    public boolean completed;
    public final Object source;
    public final DeferredSubscription downstream;
    public final int mode;
    /**
     * Holds the scheduler in mode 0, the last computed key in mode 1 and the MergeEmitter in mode
     * 2.
     */
    public Object state;

    public MultiModeSubscriber(TimeoutConfig timeoutConfig, DeferredSubscription upstream, AbstractScheduler scheduler, DeferredSubscription downstream2) {
        super(upstream, true);
        this.mode = 0;
        this.source = timeoutConfig;
        this.state = scheduler;
        this.downstream = downstream2;
    }

    public MultiModeSubscriber(ScanOperator scanOperator, DeferredSubscription deferredSubscription, DeferredSubscription downstream2) {
        super(deferredSubscription, true);
        this.mode = 1;
        this.source = scanOperator;
        this.downstream = downstream2;
    }

    public MultiModeSubscriber(DeferredSubscription downstream2, MergeEmitter emitter, RequestTrackingSubscription requestTrackingSubscription) {
        this.mode = 2;
        this.downstream = downstream2;
        this.state = emitter;
        this.source = requestTrackingSubscription;
    }

    @Override
    public final void onComplete() {
        int i = this.mode;
        EventObserver observer = this.downstream;
        switch (i) {
            case 0:
                ((AbstractScheduler) this.state).scheduleDirect(new DelayedAction(this, 1), ((TimeoutConfig) this.source).timeout, TimeUnit.MILLISECONDS);
                return;
            case 1:
                observer.onComplete();
                return;
            default:
                if (!this.completed) {
                    observer.onComplete();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                ((AbstractScheduler) this.state).createWorker(new DelayedEvent(this, 1, th));
                return;
            case 1:
                this.downstream.onError(th);
                return;
            default:
                this.downstream.onError(th);
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        boolean z;
        switch (this.mode) {
            case 0:
                ((AbstractScheduler) this.state).scheduleDirect(new DelayedEvent(this, 2, obj), ((TimeoutConfig) this.source).timeout, TimeUnit.MILLISECONDS);
                return;
            case 1:
                ScanOperator scanOperator = (ScanOperator) this.source;
                EventObserver observer = this.downstream;
                Object obj2;
                try {
                    // If the mapper throws, the error is routed downstream and the previous key in
                    // state stays unchanged.
                    obj2 = scanOperator.mapper.apply(obj);
                } catch (Throwable th) {
                    ObjectsEquality.handleOperatorError(th, observer, obj);
                    return;
                }
                // Example: keys A, A, B with an accumulator returning true for equal keys. The
                // first item is forwarded, the second is dropped with request(1), and the third is
                // forwarded.
                Object obj3 = this.state;
                this.state = obj2;
                if (this.completed) {
                    try {
                        z = ((Boolean) scanOperator.accumulator.invoke(obj3, obj2)).booleanValue();
                    } catch (Throwable th2) {
                        // The new key is already stored in state at this point, even though the
                        // item is not delivered.
                        ObjectsEquality.handleOperatorError(th2, observer, obj2);
                        return;
                    }
                    if (!z) {
                        observer.onNext(obj);
                    } else {
                        // A dropped item would leave one unit of demand unfilled, so one more item
                        // is requested.
                        request(1L);
                    }
                } else {
                    this.completed = true;
                    observer.onNext(obj);
                }
                return;
            default:
                Observable2[] source2 = (Observable2[]) obj;
                // A null or empty array completes downstream at once without touching the emitter.
                if (source2 == null || source2.length == 0) {
                    this.downstream.onComplete();
                    return;
                }
                this.completed = true;
                MergeEmitter emitter = (MergeEmitter) this.state;
                RequestTrackingSubscription requestTrackingSubscription = (RequestTrackingSubscription) this.source;
                emitter.getClass();
                Object[] subscriberArr = new Object[source2.length];
                for (int i = 0; i < source2.length; i++) {
                    ResultSubscriber resultSubscriber = new ResultSubscriber(emitter);
                    subscriberArr[i] = resultSubscriber;
                    emitter.resources.add(resultSubscriber);
                }
                // Every subscriber is created and registered in resources before any source is
                // subscribed, so the emitter holds the full array by the first subscribe call.
                emitter.owner = requestTrackingSubscription;
                emitter.subscribers = subscriberArr;
                for (int i2 = 0; i2 < source2.length; i2++) {
                    source2[i2].subscribe((ResultSubscriber) subscriberArr[i2]);
                }
                return;
        }
    }
}

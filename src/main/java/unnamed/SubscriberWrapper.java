package unnamed;

/**
 * Subscribes a deferred source when run as a scheduled action and forwards every event to the
 * actual subscriber. Once the stream completes or fails, it unsubscribes the worker. call takes
 * the source exactly once and records the running thread. setProducer wraps the incoming producer
 * before passing it downstream.
 */
public final class SubscriberWrapper extends DeferredSubscription implements Action0 {
    public Thread executingThread;
    public final DeferredSubscription actual;
    public Observable2 deferredAction;
    public final boolean nonBlocking;
    public final AbstractScheduler worker;

    public SubscriberWrapper(DeferredSubscription actual, boolean nonBlocking, AbstractScheduler worker, Observable2 deferredAction) {
        this.actual = actual;
        this.nonBlocking = nonBlocking;
        this.worker = worker;
        this.deferredAction = deferredAction;
    }

    @Override
    public final void call() {
        Observable2 source = this.deferredAction;
        // The field is cleared before subscribing, so the wrapper stops holding the source after
        // its single subscription.
        this.deferredAction = null;
        // The thread running the subscription is kept in executingThread.
        this.executingThread = Thread.currentThread();
        source.subscribe(this);
    }

    @Override
    public final void onCompleted() {
        Subscription2 subscription2 = this.worker;
        try {
            this.actual.onCompleted();
        }
        finally {
            // finally releases the worker even when the downstream onCompleted throws.
            subscription2.unsubscribe();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        Subscription2 subscription2 = this.worker;
        try {
            this.actual.onError(throwable);
        }
        finally {
            // The worker is released after an error as well, whether or not the downstream onError
            // throws.
            subscription2.unsubscribe();
        }
    }

    @Override
    public final void onNext(Object value) {
        this.actual.onNext(value);
    }

    @Override
    public final void setProducer(Producer producer) {
        Environment3 wrappedProducer = new Environment3(this, producer, 13, false);
        this.actual.setProducer(wrappedProducer);
    }
}

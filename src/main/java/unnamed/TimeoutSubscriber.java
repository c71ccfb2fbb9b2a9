/*
 * On subscribe, takes a worker from the schedulers and registers it as a resource of the
 * subscriber. It then schedules a PeriodicTask that runs a TickAction, first after initialDelay
 * and then every period. Times are converted to nanoseconds against the wall clock. The run that
 * is currently scheduled is tracked through the firstRef and nextRef references.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutSubscriber implements OnSubscribe {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final GeneralUtils schedulers;

    public TimeoutSubscriber(long initialDelay, long period, TimeUnit timeUnit, GeneralUtils generalUtils) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
        this.schedulers = generalUtils;
    }

    @Override // unnamed.OnSubscribe
    public final void call(Object obj) {
        DeferredSubscription deferredSubscription = (DeferredSubscription) obj;
        AbstractScheduler scheduler = this.schedulers.getEncoder();
        deferredSubscription.addResource(scheduler);
        TickAction action = new TickAction(deferredSubscription, scheduler);
        int driftTolerance = PeriodicScheduling.driftTolerance;
        TimeUnit timeUnit = this.unit;
        long periodNanos = timeUnit.toNanos(this.period);
        // Uses the wall clock in milliseconds converted to nanoseconds as the start time for the
        // periodic timing.
        long nowNanos = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
        long delay = this.initialDelay;
        // Example: initialDelay 2 seconds with now at 1000 ms gives 1e9 + 2e9 = 3e9 nanoseconds
        // for the first run.
        long firstRunNanos = timeUnit.toNanos(delay) + nowNanos;
        AtomicReference firstRef = new SubscriptionRef();
        SubscriptionRef nextRef = new SubscriptionRef();
        // Links nextRef to firstRef so the periodic task can reach the slot that holds the current
        // subscription.
        nextRef.lazySet(firstRef);
        Subscription2 scheduled = scheduler.scheduleDirect(new PeriodicTask(nowNanos, firstRunNanos, action, nextRef, scheduler, periodNanos), delay, timeUnit);
        Subscription2 current;
        // Stores the first scheduled run unless the reference was already unsubscribed
        do {
            current = (Subscription2) firstRef.get();
            // If another thread changes firstRef between get and compareAndSet, the loop retries;
            // if it was already unsubscribed, the run just scheduled is cancelled.
            if (current == Unsubscribed.INSTANCE) {
                if (scheduled != null) {
                    scheduled.unsubscribe();
                }
                return;
            }
        } while (!firstRef.compareAndSet(current, scheduled));
    }
}

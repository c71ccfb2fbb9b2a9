/*
 * Multicasts each event to the subscriptions in the array held by this AtomicReference. Adding and
 * removing build a new array and swap it in by compare-and-set, retrying on contention, so onNext
 * can loop over a snapshot without locking. onComplete and onError swap in the TERMINATED sentinel
 * and notify the subscribers that were present. Later subscribers see TERMINATED and get the
 * stored error or completion at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MulticastSubject extends AtomicReference implements SubjectSource, Disposable {

    /**
     * Both sentinels are empty and are told apart only by identity, so they must stay separate
     * instances.
     */
    public static final PublishSubjectSubscription[] EMPTY_SUBSCRIBERS = new PublishSubjectSubscription[0];
    public static final PublishSubjectSubscription[] TERMINATED = new PublishSubjectSubscription[0];
    public Throwable error;

    /**
     * Returns without change when the subscription is absent or the array is a sentinel. Otherwise
     * it copies the array without index i: removing index 1 from [a, b, c] copies a, then c,
     * giving [a, c].
     */
    public final void remove(PublishSubjectSubscription subscription) {
        PublishSubjectSubscription[] current;
        PublishSubjectSubscription[] updated;

        do {
            current = (PublishSubjectSubscription[]) get();
            if (current == TERMINATED || current == EMPTY_SUBSCRIBERS) {
                break;
            }
            int length = current.length;
            int i = -1;
            for (int i2 = 0; ; i2++) {
                if (i2 >= length) {
                    break;
                } else if (current[i2] == subscription) {
                    i = i2;
                    break;
                }
            }
            if (i < 0) {
                return;
            }
            if (length == 1) {
                // Removing the last subscriber reuses the shared empty sentinel instead of
                // allocating a new zero-length array.
                updated = EMPTY_SUBSCRIBERS;
            } else {
                PublishSubjectSubscription[] shrunk = new PublishSubjectSubscription[length - 1];
                System.arraycopy(current, 0, shrunk, 0, i);
                System.arraycopy(current, i + 1, shrunk, i, (length - i) - 1);
                updated = shrunk;
            }
        } while (!(compareAndSet(current, updated)));
    }

    @Override
    public final void onComplete() {
        for (PublishSubjectSubscription subscription : (PublishSubjectSubscription[]) getAndSet(TERMINATED)) {
            subscription.drain();
        }
    }

    @Override
    public final void subscribeActual(Object observer) {
        DeferredSubscription downstream = (DeferredSubscription) observer;
        PublishSubjectSubscription subscription = new PublishSubjectSubscription(this, downstream);
        downstream.addResource(subscription);
        downstream.setUpstream(subscription);
        while (true) {
            PublishSubjectSubscription[] current = (PublishSubjectSubscription[]) this.get();
            // A terminated subject replays its end state: the stored error if onError ran,
            // otherwise completion.
            if (current == TERMINATED) {
                final Throwable error = this.error;
                if (error != null) {
                    downstream.onError(error);
                    break;
                }
                downstream.onComplete();
                break;
            }
            int len = current.length;

            PublishSubjectSubscription[] updated = new PublishSubjectSubscription[len + 1];
            System.arraycopy(current, 0, updated, 0, len);
            updated[len] = subscription;
            if (this.compareAndSet(current, updated)) {
                // A subscription already cancelled when it is added is removed again, so it does
                // not stay in the array.
                if (!subscription.isCancelled()) {
                    return;
                }
                this.remove(subscription);
                return;
            }
        }
    }

    @Override
    public final void onNext(Object e) {
        // Delivers to one snapshot, so subscribers added during delivery do not get this event.
        for (PublishSubjectSubscription subscription : (PublishSubjectSubscription[]) get()) {
            subscription.onNext(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // The error is stored before TERMINATED is swapped in, so a subscriber that sees
        // TERMINATED also finds the error.
        this.error = e;
        PublishSubjectSubscription[] terminated = (PublishSubjectSubscription[]) getAndSet(TERMINATED);
        ArrayList list = null;
        for (PublishSubjectSubscription subscription : terminated) {
            try {
                subscription.onError(e);
            } catch (Throwable th) {
                // Collect failures so every subscriber is still notified
                if (list == null) {
                    list = new ArrayList(1);
                }
                list.add(th);
            }
        }
        // The throwables collected here, or null if none were thrown, go to
        // ObjectsEquality.handleErrors after every subscriber has been tried.
        ObjectsEquality.handleErrors(list);
    }

}

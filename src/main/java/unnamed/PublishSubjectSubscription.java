/*
 * Tracks one subscriber of a multicast subject, using the AtomicLong value as the total requested
 * and Long.MIN_VALUE as the cancelled marker. request raises the total, onNext delivers while
 * emitted differs from it, and cancellation, explicit or after an overrun, removes the
 * subscription from its parent once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class PublishSubjectSubscription extends AtomicLong implements Subscription, Disposable, Subscription2 {
  public final DeferredSubscription downstream;
  public final MulticastSubject parent;
  /**
   * Count of items delivered; a plain field, not atomic, compared with the requested total in
   * onNext.
   */
  public long emitted;

  public PublishSubjectSubscription(MulticastSubject multicastSubject, DeferredSubscription deferredSubscription) {
    this.parent = multicastSubject;
    this.downstream = deferredSubscription;
  }

  @Override
  public final boolean isCancelled() {
    return get() == Long.MIN_VALUE;
  }

  @Override
  public final void cancel() {
    // getAndSet ensures only the first cancel removes this from the parent.
    if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
      this.parent.remove(this);
    }
  }

  @Override
  public final void drain() {
    if (get() != Long.MIN_VALUE) {
      this.downstream.onComplete();
    }
  }

  @Override
  public final void request(long n) {
    if (n >= 0) {
      if (n != 0) {
        long current;
        long next;
        do {
          current = get();
          if (current == Long.MIN_VALUE) {
            return;
          }
          // With Long.MAX_VALUE - 1 requested, adding 5 wraps negative, so the total becomes
          // Long.MAX_VALUE.
          next = current + n;
          // Cap the requested amount on overflow
          if (next < 0) {
            next = Long.MAX_VALUE;
          }
        } while (!compareAndSet(current, next));
      }
      return;
    }
    // Negative amounts are reported, not thrown; zero is a no-op.
    ErrorReporter.report(HashUtils2.prefixed(n, "n >= 0 required but it was "));
  }

  @Override
  public final void onNext(Object obj) {
    long requested = get();
    if (requested == Long.MIN_VALUE) {
      return;
    }
    long emittedSoFar = this.emitted;
    DeferredSubscription deferredSubscription = this.downstream;
    // Equal counts mean no outstanding demand, so the item is dropped and the subscriber gets an
    // error.
    if (requested != emittedSoFar) {
      this.emitted = emittedSoFar + 1;
      deferredSubscription.onNext(obj);
    } else {
      cancel();
      deferredSubscription.onError(new MissingRequestsException("PublishSubject: could not emit value due to lack of requests"));
    }
  }

  @Override
  public final void onError(Throwable th) {
    if (get() == Long.MIN_VALUE) {
      return;
    }
    this.downstream.onError(th);
  }
}

/*
 * Inner subscriber that feeds items from upstream into a RequestHandler parent. It asks upstream
 * for items in batches of RingBufferQueue.SIZE. Each item goes straight to the parent's child when
 * there is demand and no other thread is emitting; otherwise it is queued for the parent's emit
 * loop. The parent's emitting and missed flags, changed only while synchronized on the parent, let
 * one thread deliver at a time. onError and cancel set done and call parent.emit to drain.
 */
package unnamed;

import java.util.Collection;

public final class BackpressureSubscriber extends DeferredSubscription {
    /**
     * Refill threshold: once the outstanding upstream count drops to a quarter of SIZE or lower,
     * the count is topped back up to SIZE.
     */
    public static final int REQUEST_BATCH = RingBufferQueue.SIZE / 4;
    public final RequestHandler parent;
    public final long requested;
    /**
     * Outstanding upstream requests not yet received; onStart sets it to SIZE.
     */
    public int produced;
    public volatile RingBufferQueue queue;
    public volatile boolean done;

    public BackpressureSubscriber(final RequestHandler parent, long requested) {
        this.parent = parent;
        this.requested = requested;
    }

    @Override // unnamed.DeferredSubscription
    public final void cancel() {
        done = true;
        parent.emit();
    }

    @Override // unnamed.DeferredSubscription
    public final void onStart() {
        produced = RingBufferQueue.SIZE;
        request(RingBufferQueue.SIZE);
    }

    @Override // unnamed.DeferredSubscription
    public final void onNext(final Object t) {
        final RequestHandler parent = this.parent;
        long pending = parent.requested.get();
        boolean canEmit;
        // Reads demand without the lock first to skip locking when there is none, then re-reads
        // under the lock because demand may have changed.
        if (pending != 0L) {
            synchronized (parent) {
                pending = parent.requested.get();
                if (!parent.emitting && pending != 0L) {
                    parent.emitting = true;
                    canEmit = true;
                } else {
                    canEmit = false;
                }
            }
        } else {
            canEmit = false;
        }
        if (canEmit) {
            RingBufferQueue queue = this.queue;
            // Items already queued must go out first, so this item joins the queue to keep order.
            if (queue != null) {
                Collection items = queue.items;
                if (items != null && !items.isEmpty()) {
                    RequestHandler.queueValue(this, t);
                    parent.emitLoop();
                    return;
                }
            }
            // Set once the emitting flag no longer needs resetting on failure
            boolean skipFinal = false;
            try {
                try {
                    parent.child.onNext(t);
                } catch (Throwable error) {
                    if (!parent.delayErrors) {
                        Exceptions.throwIfFatal(error);
                        skipFinal = true;
                        this.unsubscribe();
                        this.onError(error);
                        return;
                    }
                    parent.errors().offer(error);
                }
                // Long.MAX_VALUE marks unbounded demand, which is never decremented.
                if (pending != Long.MAX_VALUE) {
                    parent.requested.addAndGet(-1L);
                }
                // Example: if produced was REQUEST_BATCH + 1, it becomes REQUEST_BATCH, which is
                // not greater than the threshold, so n = SIZE - REQUEST_BATCH (three quarters of
                // SIZE) is requested and the count returns to SIZE.
                final int produced = this.produced - 1;
                if (produced > REQUEST_BATCH) {
                    this.produced = produced;
                } else {
                    this.produced = RingBufferQueue.SIZE;
                    final int n = RingBufferQueue.SIZE - produced;
                    if (n > 0) {
                        request(n);
                    }
                }
                // If another thread set missed while this one was emitting, its queued work is
                // drained by emitLoop below instead of being left behind.
                synchronized (parent) {
                    skipFinal = true;
                    if (!parent.missed) {
                        parent.emitting = false;
                        return;
                    }
                    parent.missed = false;
                }
            } catch (final Throwable error) {
                // Clears emitting after an unexpected failure so later calls can still take the
                // emitter role.
                if (!skipFinal) {
                    synchronized (parent) {
                        parent.emitting = false;
                    }
                }
                throw error;
            }
            parent.emitLoop();
            return;
        }
        RequestHandler.queueValue(this, t);
        parent.emit();
    }

    @Override // unnamed.DeferredSubscription
    public final void onError(final Throwable t) {
        parent.errors().offer(t);
        done = true;
        parent.emit();
    }
}

/*
 * Observer wrapper that lets onNext, onError and onComplete be called from several threads while
 * the downstream sees only one call at a time. Whichever thread finds emitting false takes
 * ownership and calls downstream. Threads arriving meanwhile append to a PendingQueue under the
 * lock, and the owner replays that queue after its own call returns. The volatile terminated flag
 * blocks further input once an error, a completion or a downstream failure has been seen.
 */
package unnamed;

public final class SerializedObserver implements EventObserver {
    public final EventObserver downstream;
    public boolean emitting;
    public PendingQueue queue;
    /**
     * Read without the lock as a fast exit, then read again inside it, since another thread may
     * terminate between the two checks.
     */
    public volatile boolean terminated;

    public SerializedObserver(EventObserver observer) {
        this.downstream = observer;
    }

    @Override
    public final void onNext(Object obj) {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.emitting) {
                PendingQueue pendingQueue = this.queue;
                if (pendingQueue == null) {
                    pendingQueue = new PendingQueue(0, 0);
                    this.queue = pendingQueue;
                }
                // Null items are stored as NULL_VALUE because a null slot marks the end of the
                // filled part of the buffer during drain.
                pendingQueue.add(obj == null ? NotificationValues.NULL_VALUE : obj);
                return;
            }
            this.emitting = true;
        }
        try {
            this.downstream.onNext(obj);
        } catch (Throwable th) {
            // A downstream exception ends the stream, and the queue is not drained afterwards.
            this.terminated = true;
            ObjectsEquality.handleOperatorError(th, this.downstream, obj);
            return;
        }
        // Drain whatever was queued by concurrent callers while emitting.
        while (true) {
            PendingQueue pendingQueue2;
            int index;
            synchronized (this) {
                pendingQueue2 = this.queue;
                index = 0;
                // emitting is cleared under the same lock as the empty check, so no caller can
                // queue an item after the check and leave it undelivered.
                if (pendingQueue2 == null) {
                    this.emitting = false;
                    return;
                }
                // Taking the whole queue and nulling the field lets new arrivals start a fresh
                // queue while this batch is replayed outside the lock.
                this.queue = null;
            }
            Object[] buffer = pendingQueue2.values;
            int length = buffer.length;
            while (index < length) {
                Object item = buffer[index];
                if (item == null) {
                    break;
                }
                try {
                    // accept delivers the stored notification; draining stops as soon as it
                    // returns true.
                    if (NotificationValues.accept(this.downstream, item)) {
                        this.terminated = true;
                        return;
                    }
                    index++;
                } catch (Throwable th2) {
                    this.terminated = true;
                    ObjectsEquality.throwIfFatal(th2);
                    EventObserver observer = this.downstream;
                    // The sentinel is turned back into null before the value is attached to the
                    // error.
                    ErrorCauses.attachValue(item == NotificationValues.NULL_VALUE ? null : item, th2);
                    observer.onError(th2);
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        ObjectsEquality.throwIfFatal(th);
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            this.terminated = true;
            // While another thread is emitting, the error is queued behind pending items rather
            // than overtaking them.
            if (this.emitting) {
                PendingQueue pendingQueue = this.queue;
                if (pendingQueue == null) {
                    pendingQueue = new PendingQueue(0, 0);
                    this.queue = pendingQueue;
                }
                pendingQueue.add(new ErrorEvent(th));
                return;
            }
            this.emitting = true;
        }
        this.downstream.onError(th);
    }

    @Override
    public final void onComplete() {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            this.terminated = true;
            if (this.emitting) {
                PendingQueue pendingQueue = this.queue;
                if (pendingQueue == null) {
                    pendingQueue = new PendingQueue(0, 0);
                    this.queue = pendingQueue;
                }
                pendingQueue.add(NotificationValues.COMPLETE);
                return;
            }
            this.emitting = true;
        }
        this.downstream.onComplete();
    }
}

/*
 * Runnable with two jobs for a RequestQueue, selected by kind. DISPATCH takes the pending image
 * and flags under the queue's lock, resets them, marks state 3 and stamps the time, then delivers
 * outside the lock. Any other kind hands the queue's task to its executor.
 */
package unnamed;

import android.os.SystemClock;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final RequestQueue owner;

    public DispatchTask(RequestQueue owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case DispatchTask.DISPATCH:
                RequestQueue rq = owner;
                long now = SystemClock.uptimeMillis();
                ImageRef bitmap;
                int loadedFrom;
                synchronized (rq) {
                    bitmap = rq.ref;
                    loadedFrom = rq.flags;
                    rq.ref = null;
                    rq.flags = 0;
                    rq.state = 3;
                    rq.lastTime = now;
                }
                // The finally block releases the image and calls done even when deliver throws or
                // shouldDeliver says no.
                try {
                    if (RequestQueue.shouldDeliver(bitmap, loadedFrom)) {
                        rq.callback.deliver(bitmap, loadedFrom);
                    }
                } finally {
                    ImageRef.release(bitmap);
                    rq.done();
                }
                break;

            default:
                rq = owner;
                rq.executor.execute(rq.task);
                break;
        }
    }
    static final int DISPATCH = 0;
}

/*
 * A background thread that disconnects a client unless latch is counted down within timeoutMillis;
 * it starts itself on construction and sets timedOut when it disconnects.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog2 extends Thread {

    /**
     * Held weakly so the watchdog does not keep the client alive; a collected client is not
     * disconnected.
     */
    public final WeakReference<DisconnectableClient> targetRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;

    public boolean timedOut = false;

    public TimeoutWatchdog2(DisconnectableClient target, long timeoutMillis) {
        this.targetRef = new WeakReference<>(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        start();
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the time ran out, e.g. 5000 ms passing with no
            // countDown.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                DisconnectableClient target = this.targetRef.get();
                if (target != null) {
                    target.disconnect();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            // Interruption is treated like a timeout.
            DisconnectableClient target2 = this.targetRef.get();
            if (target2 != null) {
                target2.disconnect();
                this.timedOut = true;
            }
        }
    }
}

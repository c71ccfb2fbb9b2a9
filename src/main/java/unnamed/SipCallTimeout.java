/*
 * Owns one timeout runnable per SipCall, meant to be posted on the call's worker handler.
 * cancelPendingWork clears the scheduled flag and removes any queued instance of that runnable
 * from the handler.
 */
package unnamed;

import com.brirelor.android.voip.pjsip.SipCall;

public final class SipCallTimeout {
    public final SipCall call;
    public final TimeoutRunnable timeoutTask;
    public boolean scheduled;

    public SipCallTimeout(SipCall call) {
        this.call = call;
        this.timeoutTask = new TimeoutRunnable(this, 8, call);
    }

    public final void cancelPendingWork() {
        scheduled = false;
        call.workerHandler.removeCallbacks(timeoutTask);
    }
}

/*
 * Drives one process-wide lifecycle registry from a count of foreground resumes and exposes that
 * registry as its own lifecycle. When the count goes from zero to one, onForegroundStart either
 * raises ON_RESUME, if a resume is still pending, or cancels a queued resumeRunnable on the
 * handler.
 */
package unnamed;

import android.os.Handler;

public final class AppLifecycleOwner implements LifecycleOwner {
    public static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();
    public int startedCount;
    public int resumedCount;
    public Handler handler;
    public boolean pendingResume = true;
    public boolean pendingPause = true;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public final ActionRunnable resumeRunnable = new ActionRunnable(9, this);
    public final Dispatcher3 initRunnable = new Dispatcher3(23, this);

    public final void onForegroundStart() {
        resumedCount++;
        // Only the move from zero to one acts; later increments only raise the count.
        if (resumedCount == 1) {
            if (pendingResume) {
                LifecycleRegistry canonical = lifecycleRegistry;
                LifecycleEvent event = LifecycleEvent.ON_RESUME;
                canonical.handleLifecycleEvent(event);
                pendingResume = false;
            } else {
                Handler s = this.handler;
                // getClass forces a NullPointerException here if the handler was never set, before
                // removeCallbacks is reached.
                s.getClass();
                s.removeCallbacks(resumeRunnable);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}

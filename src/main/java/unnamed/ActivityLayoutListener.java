/*
 * Listens for global layout passes on an activity's view tree and sends each pass to a check that
 * runs on the main thread. The activity is held only through a WeakReference, so this listener
 * does not keep it reachable. The check itself is an ActionRunnable built with code 22 and a
 * reference to this listener. Both entry points first ask CrashShieldHandler whether this object
 * is marked as crashing and return if so. Any throwable is handed to CrashShieldHandler instead of
 * reaching the view tree.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap instances = new HashMap<>();

    public final WeakReference<Activity> activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean attached;

    public ActivityLayoutListener(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The handler is bound to the main looper, so posted actions run on the UI thread
        // whichever thread constructs the listener.
        mainHandler = new Handler(Looper.getMainLooper());
        attached = new AtomicBoolean(false);
    }

    @Override
    public final void onGlobalLayout() {
        if (CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            postLayoutCheck();
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
        }
    }

    // Runs the check directly on the main thread, otherwise posts it there.
    public final void postLayoutCheck() {
        if (CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            Runnable action = new ActionRunnable(22, this);
            // Comparing against the main looper's thread lets a call already on the UI thread run
            // the check at once. From any other thread the action is queued and runs after the
            // current main-thread message.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                action.run();
            } else{
                mainHandler.post(action);
            }
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
        }
    }
}

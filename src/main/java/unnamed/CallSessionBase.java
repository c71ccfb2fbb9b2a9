/*
 * Abstract base for a session tied to a Context and a Looper, with start, stop, an active flag, a
 * listener hook and a wrap step. getMonitor, handleEvent and reset throw
 * UnsupportedOperationException unless a subclass overrides them.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class CallSessionBase {
    /**
     * The set is backed by a WeakHashMap, so being in the set does not keep a session reachable.
     * An entry disappears once nothing else refers to its session.
     */
    public static final Set activeSessions = Collections.newSetFromMap(new WeakHashMap());

    public CallSessionBase() {
    }

    public SessionMonitor getMonitor() {
        throw new UnsupportedOperationException();
    }

    public abstract Context getContext();

    public abstract Looper getLooper();

    public boolean handleEvent(SessionEvent sessionEvent) {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isActive();

    public void reset() {
        throw new UnsupportedOperationException();
    }

    public abstract void setListener(SaveStateListener saveStateListener);

    public abstract void start();

    public abstract void stop();

    public abstract SignInResultHolder wrapTrack(SignInResultHolder signInResultHolder);
}

/*
 * Runs looper messages against one of two targets picked by kind: kind 0 drives a RequestHolder2,
 * and any other kind drives a StateManager. Message 1 does work under the target's lock, message 2
 * has a meaning specific to each target, and any other id only logs a warning.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class ApiClientHandler extends LooperHandler {
    public final int kind;
    public final Object target;

    public ApiClientHandler(int kind, Looper looper, Object target) {
        super(looper, 2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                RequestHolder2 client = (RequestHolder2) this.target;
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        // The capacity is the id's digit count plus 20, the length of the fixed
                        // prefix, so the text fits without the builder growing.
                        int length = String.valueOf(what).length();
                        Log.w("GoogleApiClientImpl", new StringBuilder((length + 20)).append("Unknown message id: ").append(what).toString());
                    }
                    else {
                        client.handleRetry();
                    }
                }
                else {
                    ReentrantLock lock = client.lock;
                    lock.lock();
                    try {
                        // Checking and resuming under the same lock stops another lock holder from
                        // changing the state between the check and the resume.
                        if (client.shouldResume()) {
                            client.resume();
                        }
                    }
                    catch (Throwable t) {
                        // The lock is released before rethrowing here, and again after the try on
                        // success, so both paths release it.
                        lock.unlock();
                        throw t;
                    }

                    lock.unlock();
                }

                return;
            }
            default: {
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        int length = String.valueOf(what).length();
                        Log.w("GACStateManager", new StringBuilder((length + 20)).append("Unknown message id: ").append(what).toString());
                    }
                    else {
                        // Message 2 carries a RuntimeException in obj and rethrows it on the
                        // looper thread.
                        throw (RuntimeException) message.obj;
                    }

                    return;
                }

                StateAction action = (StateAction) message.obj;
                StateManager manager = (StateManager) this.target;
                manager.lock.lock();
                try {
                    // An action runs only if the manager is still in the state the action was
                    // posted for; otherwise it is dropped.
                    if (manager.currentState == action.host) {
                        action.execute();
                    }
                }
                catch (Throwable t) {
                    manager.lock.unlock();
                    throw t;
                }

                manager.lock.unlock();
                return;
            }
        }
    }
}

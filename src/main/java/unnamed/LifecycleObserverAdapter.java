/*
 * Lifecycle observer whose kind decides what the shared target is cast to and how events affect
 * it. Kind 0 treats the target as an ActivityBase and, on ON_STOP, cancels pending input events on
 * the window's decor view. Kind 1 forwards every event to ActivityBase.onLifecycleEvent. Any other
 * kind sets a VisibilityHolder's visible flag to true on ON_START and to false on ON_STOP.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleObserverAdapter implements StateChangeListener {
    public final int kind;
    public final Object target;

    public LifecycleObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(eb3 lcv, LifecycleEvent event) {
        switch (kind) {
            case 0:
                Activity activity = (ActivityBase) target;
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = activity.getWindow();
                    // peekDecorView does not create the decor view, so a window that has none yet
                    // is skipped.
                    View inputView = window != null ? window.peekDecorView() : null;
                    if (inputView != null) {
                        inputView.cancelPendingInputEvents();
                    }
                }
                return;

            case 1:
                ActivityBase.onLifecycleEvent((ActivityBase) target, lcv, event);
                return;

            default:
                VisibilityHolder holder = (VisibilityHolder) target;
                if (event == LifecycleEvent.ON_START) {
                    holder.visible = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    holder.visible = false;
                }
        }
    }
}

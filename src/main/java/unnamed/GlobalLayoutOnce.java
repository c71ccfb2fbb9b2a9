/*
 * Runs an action once, on the first global layout, and then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GlobalLayoutOnce implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver observer;
    public final View view;
    public final ExecutionRunnable action;

    public GlobalLayoutOnce(ViewTreeObserver viewTreeObserver, View view, ExecutionRunnable runnable) {
        this.observer = viewTreeObserver;
        this.view = view;
        this.action = runnable;
    }

    @Override
    public final void onGlobalLayout() {

            ViewTreeObserver viewTreeObserver = this.observer;
            // The stored observer may have died since registration, and removing a listener from a
            // dead one throws IllegalStateException, so the view's current observer is used
            // instead.
            if (!viewTreeObserver.isAlive()) {
                viewTreeObserver = this.view.getViewTreeObserver();
            }

            viewTreeObserver.removeOnGlobalLayoutListener(this);
            // The listener is removed before the action runs, so a layout the action triggers does
            // not run it again.
            this.action.run();
    }
}

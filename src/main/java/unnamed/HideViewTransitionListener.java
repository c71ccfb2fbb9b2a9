/*
 * When a scene transition ends, this listener hides the fragment's view and shows the exiting
 * views again; pause, resume and cancel do nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class HideViewTransitionListener implements TransitionCallback {
    public final View fragmentView;
    public final ArrayList exitingViews;

    public HideViewTransitionListener(View fragmentView, ArrayList exitingViews) {
        this.fragmentView = fragmentView;
        this.exitingViews = exitingViews;
    }

    @Override
    public final void onTransitionStart(SceneTransition transition) {
        // The listener removes itself before re-adding itself to the transition.
        transition.removeListener(this);
        transition.addListener(this);
    }

    @Override
    public final void onTransitionPause() {}

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        transition.removeListener(this);
        // 8 is View.GONE; every exiting view is then set to 0, View.VISIBLE.
        fragmentView.setVisibility(8);
        ArrayList exitingViews = this.exitingViews;
        int size = exitingViews.size();
        for (int i = 0; i < size; i++) {
            ((View) exitingViews.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onTransitionResume() {}

    @Override
    public final void onTransitionCancel(SceneTransition transition) {}
}

/*
 * Listener that, when a transition ends, removes it from the list of running transitions kept for
 * the manager's scene root.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionSetListener extends TransitionListener {

    public final TransitionLayer manager;
    public final ItemList runningTransitions;

    public TransitionSetListener(TransitionLayer manager, ItemList runningTransitions) {
        this.manager = manager;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        ViewGroup sceneRoot = manager.sceneRoot;
        ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
        currentTransitions.remove(transition);
        // Detaching here stops this listener from being called again by the same transition.
        transition.removeListener(this);
    }

}

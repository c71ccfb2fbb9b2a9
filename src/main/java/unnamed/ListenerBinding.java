/*
 * Transition listener that stores start and end keys, each with its target list. Its callback a
 * passes each non-null key and its targets to the transition helper's z method, and c hands this
 * listener back to the source.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerBinding extends cl6 {

    public final od2 transition;
    public final Object startKey;
    public final ArrayList startTargets;
    public final Object endKey;
    public final ArrayList endTargets;

    public ListenerBinding(od2 transitionImpl, Object startKey, ArrayList startTargets, Object endKey, ArrayList endTargets) {
        this.transition = transitionImpl;
        this.startKey = startKey;
        this.startTargets = startTargets;
        this.endKey = endKey;
        this.endTargets = endTargets;
    }

    @Override
    public final void a(al6 source) {
        od2 fragmentTransitionImpl = this.transition;
        Object start = this.startKey;
        // A null start or end key skips only its own call; the other key is still processed.
        if (start != null) {
            fragmentTransitionImpl.z(start, this.startTargets, null);
        }
        Object end = this.endKey;
        if (end != null) {
            fragmentTransitionImpl.z(end, this.endTargets, null);
        }
    }

    @Override
    public final void c(al6 source) {
        // Passes this exact instance to the source's E method.
        source.E(this);
    }
}

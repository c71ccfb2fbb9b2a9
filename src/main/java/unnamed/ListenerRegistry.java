/*
 * Links an owner to two HashSets, for active and pending listeners, both empty at first; nothing
 * here moves entries between them.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry {
    public final HashSet activeListeners = new HashSet();
    public final HashSet pendingListeners = new HashSet();
    public final ListenerOwner owner;

    public ListenerRegistry(ListenerOwner listenerOwner) {
        this.owner = listenerOwner;
    }
}

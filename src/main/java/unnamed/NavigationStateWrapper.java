/*
 * Concrete BaseNavigationState built from a ProtoMessage2 snapshot, adding nothing.
 */
package unnamed;

public final class NavigationStateWrapper extends BaseNavigationState {

    public NavigationStateWrapper(ProtoMessage2 snapshot) {
        super(snapshot);
    }
}

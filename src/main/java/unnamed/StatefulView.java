/*
 * Wrapped drawable, built from a DrawableStateHolder, that always reports itself as stateful, so
 * its views pass it their state changes.
 */
package unnamed;

public final class StatefulView extends WrappedDrawable {

    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulView(DrawableStateHolder stateHolder) {
        super(stateHolder);
    }
}

/*
 * Adds no behaviour; the listener goes straight to TypeAdapterBase.
 */
package unnamed;

public final class CoordinatorLayoutBehavior extends TypeAdapterBase {
    public CoordinatorLayoutBehavior(TrackListener listener) {
        super(listener);
    }
}

/*
 * Adds no members; it only ties a type to MessageMarker.
 */
package unnamed;

public interface MarkerInterface3 extends
        MessageMarker {
}

/*
 * Adds no members; it only ties a type to MessageMarker.
 */
package unnamed;

public interface MarkerInterface2 extends
        MessageMarker {
}

/*
 * Adds no members; it only ties a type to ProtoOwner.
 */
package unnamed;

public interface MarkerInterface extends
        ProtoOwner {
}

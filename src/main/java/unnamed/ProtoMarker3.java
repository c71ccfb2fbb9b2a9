/*
 * Marker interface that extends Contract and adds no members of its own.
 */
package unnamed;

public interface ProtoMarker3 extends Contract {
}

/*
 * Marker interface that only extends Contract and declares nothing further.
 */
package unnamed;

public interface ProtoMarker2 extends Contract {
}

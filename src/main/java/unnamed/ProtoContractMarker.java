/*
 * Marker interface that adds nothing to Contract beyond its own type.
 */
package unnamed;

public interface ProtoContractMarker extends Contract {
}

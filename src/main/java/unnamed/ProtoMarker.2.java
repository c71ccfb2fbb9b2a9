package unnamed;

/**
 * Adds no members of its own beyond those of Contract.
 */
public interface ProtoMarker extends Contract {
}

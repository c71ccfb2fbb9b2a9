package unnamed;

/**
 * Extends Contract without adding any members, so it serves only as a type tag.
 */
public interface MessageMarker extends Contract {
}

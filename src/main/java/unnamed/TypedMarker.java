/*
 * Marker interface extending Contract that declares no members of its own.
 */
package unnamed;

public interface TypedMarker extends Contract {
}

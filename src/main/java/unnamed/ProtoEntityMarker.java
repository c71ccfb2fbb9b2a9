/*
 * A marker subtype of Contract that adds no members.
 */
package unnamed;

public interface ProtoEntityMarker extends Contract {
}

/*
 * Marker subtype of MessageMarker that declares no members of its own.
 */
package unnamed;

public interface ProtoMessageMarker extends MessageMarker {}

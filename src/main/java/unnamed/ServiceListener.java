/*
 * Marker interface that adds no members to MessageMarker.
 */
package unnamed;

public interface ServiceListener extends MessageMarker {}

/*
 * Marker interface that adds no members of its own to FlowSource.
 */
package unnamed;

public interface CoreMarker extends FlowSource {
}

/*
 * Interface with no members of its own that only extends MessageMarker.
 */
package unnamed;

public interface ProtoMessageMarker3 extends MessageMarker {
}

/*
 * Marker interface that adds no members to Contract.
 */
package unnamed;

public interface ProtoMessageHolder extends Contract {
}

/*
 * Subtype of ProtoOwner that declares no members of its own.
 */
package unnamed;

public interface ProtoOwnerHolder extends ProtoOwner {

}

/*
 * Interface extending ProtoOwner that declares no members of its own.
 */
package unnamed;

public interface TypedMessage
        extends ProtoOwner
{
}

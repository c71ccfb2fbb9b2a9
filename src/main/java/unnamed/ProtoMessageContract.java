/*
 * A marker interface that declares no members beyond those of Contract.
 */
package unnamed;

public interface ProtoMessageContract extends Contract {
}

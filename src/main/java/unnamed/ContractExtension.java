/*
 * A marker interface that extends j94 and adds no members.
 */
package unnamed;

public interface ContractExtension extends j94 {
}

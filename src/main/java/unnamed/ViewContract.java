/*
 * Subtype of Contract that adds no members of its own.
 */
package unnamed;

public interface ViewContract extends Contract {
}

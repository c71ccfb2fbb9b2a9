/*
 * Marker interface extending the contract without declaring any members of its own.
 */
package unnamed;

public interface ViewContract2 extends Contract {
}

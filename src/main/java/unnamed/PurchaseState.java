/*
 * Five purchase-flow states, each a plain constant with no attached data.
 */
package unnamed;

public enum PurchaseState {
    NONE,
    LOADING,
    PURCHASING,
    PROCESSING,
    DISMISSING,
}

/*
 * Declares two enum constants with a no-argument constructor that does nothing.
 */
package unnamed;

public enum PurchaseStatus2 {
    PENDING_TRANSACTION,
    ALREADY_PURCHASED;

    PurchaseStatus2() {
    }
}

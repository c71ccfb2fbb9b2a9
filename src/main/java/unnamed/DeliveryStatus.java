/*
 * Four states for a delivery: still pending, delivered, failed, or failed with no retry.
 */
package unnamed;

public enum DeliveryStatus {
    PENDING,
    DELIVERED,
    FAILED,
    FAILED_NO_RETRY;
}

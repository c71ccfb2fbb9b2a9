package unnamed

/**
 * How the direct pay product is bought: a subscription, an in-app product, or an in-app product
 * the paid features list as a lifetime subscription.
 */
enum class PurchaseType {
    SUB,
    INAPP,
    LIFETIME_SUB
}

package unnamed

import com.android.billingclient.api.Purchase

/**
 * A purchase the store already holds, with the kind of product it was bought as.
 */
class PurchaseItem(
        val type: PurchaseType,
        val purchase: Purchase
)

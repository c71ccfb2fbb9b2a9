package unnamed

import com.android.billingclient.api.SkuDetails

/**
 * The product the direct pay popup offers, with the store details it is bought with.
 */
class PayState(
        val purchaseType: PurchaseType,
        val skuDetails: SkuDetails?
)

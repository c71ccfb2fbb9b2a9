/*
 * Second step of loading: once subscription and in-app details have both arrived, pairs each
 * product of the paid feature with its details and picks the selected product. It stores the
 * result on the presenter and pushes it to the view.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract
import kotlin.Unit

internal class LoadSkuDetailsInappCallback(
        private val inappIds: List<String>,
        private val presenter: SubscriptionPayPopupPresenter,
        private val subSkuDetails: List<SkuDetails>
) : (List<SkuDetails>) -> Unit {

    override fun invoke(inappSkuDetails: List<SkuDetails>) {
        // This is the same completeness check as for subscriptions: any missing in-app detail
        // triggers a retry.
        if (inappSkuDetails.size < inappIds.size) {
            if (presenter.isAttached) {
                presenter.retryLoadSkuDetails()
            }
            return
        }

        val paidFeature = presenter.paidFeature
        val fullDetails = paidFeature.products.map { product ->
            val isSub = product.subscriptionPeriod.isSubscription
            val allSkuDetails = if (isSub) subSkuDetails else inappSkuDetails
            // first throws if no returned detail has this product's id, even when the count check
            // passed.
            val skuDetails = allSkuDetails.first {
                it.sku == product.id
            }
            // Matches the discount id only when a discount applies, and the badged id at any time;
            // the earlier match in list order wins, and the result is null if neither is found.
            val discountSkuDetails = allSkuDetails.firstOrNull {
                (presenter.hasDiscount && it.sku == product.discountId) || it.sku == product.badgedId
            }
            SubscriptionPayPopupContract.FullSubscriptionDetails(product, skuDetails, discountSkuDetails)
        }

        // Falls back to the first product when the feature's selected id matches none; first
        // throws if the feature has no products.
        presenter.selectedProduct = fullDetails.find { it.subscriptionProduct.id == paidFeature.selectedProduct } ?: fullDetails.first()
        presenter.products = fullDetails
        val products = presenter.products ?: return

        val contractView = presenter.view
        contractView?.setProducts(products, presenter.selectedProduct, presenter.hasDiscount, presenter.getSubError())

        if (presenter.hasDiscount && presenter.featureData is SubscriptionPayPopupContract.FeatureData.SpecialOffer) {
            presenter.updateMaxDiscount(products)
        }
    }
}

/*
 * Handles the in-app SKU details that the billing manager returns after subscription details have
 * loaded. It merges both lists into the presenter's skuDetailsList and builds one template product
 * per paid-feature product, pairing each with an optional discounted or badged variant. It then
 * stores the TemplateData on the presenter and shows the popup only if the HTML template is ready.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.TemplateData
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.TemplateStoreProduct
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.TemplateSubProduct
import timber.log.Timber

internal class InappSkuDetailsCallback(
    private val inappIds: List<String>,
    private val presenter: HtmlSubscriptionPayPopupPresenter,
    private val subSkuDetails: List<SkuDetails>
) : (List<SkuDetails>) -> Unit {

    override fun invoke(inappSkuDetails: List<SkuDetails>) {
        // If fewer details came back than ids were requested, the data is treated as incomplete
        // and reloaded, but only while a view is attached.
        if (inappSkuDetails.size < inappIds.size) {
            if (presenter.isAttached) presenter.retryLoadSkuDetails()

        } else {
            // Clearing first keeps repeated successful loads from stacking duplicate entries;
            // subscriptions go in before in-app items.
            presenter.skuDetailsList.clear()
            presenter.skuDetailsList.addAll(subSkuDetails)
            presenter.skuDetailsList.addAll(inappSkuDetails)

            presenter.skuDetailsList.forEach {
                Timber.tag("sku_details").e(it.toString())
            }

            val subProducts = presenter.getPaidFeature().products.map { subscriptionProduct ->
                val productSkuDetails = presenter.skuDetailsList.first { it.sku == subscriptionProduct.id }
                val mainStoreProduct = TemplateStoreProduct(productSkuDetails)

                val productDiscountSkuDetails = presenter.skuDetailsList
                        .firstOrNull { (presenter.hasDiscount && it.sku == subscriptionProduct.discountId) || it.sku == subscriptionProduct.badgedId }
                val productDiscount = productDiscountSkuDetails?.let { TemplateStoreProduct(it) } ?: mainStoreProduct
                TemplateSubProduct(
                        storeProduct = productDiscount,
                        subscriptionPeriod = subscriptionProduct.subscriptionPeriod.toString(),
                        isTrialAvailable = subscriptionProduct.isTrial,
                        trialPeriod = subscriptionProduct.trialPeriod,
                        oldStoreProduct = if (productDiscountSkuDetails != null) mainStoreProduct else null
                )
            }
            val productsDiscountPromoId = presenter.getPaidFeature().discountPromoId
            // Milliseconds become whole seconds, so 90500 becomes 90.
            val productsDiscountDuration = presenter.getPaidFeature().discountStartTime?.let { (it.toMillis(false) / 1000).toInt() }
            val productsDiscountTimerDuration = presenter.getPaidFeature().discountDuration
            presenter.templateData = TemplateData(subProducts, productsDiscountPromoId, productsDiscountDuration, productsDiscountTimerDuration)

            // If either check fails, templateData stays stored and nothing is shown here.
            if(presenter.state == HtmlSubscriptionPayPopupPresenter.State.HtmlPopup) {
                if (presenter.templateState is HtmlSubscriptionPayPopupPresenter.TemplateState.Loaded) {
                    presenter.showActualPopupView()
                }
            }
        }
    }

}

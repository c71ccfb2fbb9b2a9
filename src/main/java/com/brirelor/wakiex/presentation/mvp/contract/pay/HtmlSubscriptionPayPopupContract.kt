/*
 * Declares the MVP contract for a subscription payment popup drawn from an HTML template. The
 * presenter receives user actions and template callbacks, and the view shows loaders, the
 * template, dialogs and toasts, then dismisses with a success flag. The nested types shape the
 * data handed to the template: products with price, period and trial details, plus optional promo
 * timing.
 */
package com.brirelor.wakiex.presentation.mvp.contract.pay

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.PurposePopupOption
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FeatureData
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import java.util.Locale

interface HtmlSubscriptionPayPopupContract {

    interface IHtmlSubscriptionPayPopupPresenter : IMvpPresenter<IHtmlSubscriptionPayPopupView> {
        fun purposePopupOptionSelected(purposePopupOption: PurposePopupOption)
        fun retryLoadTemplateClicked()
        fun prePayClicked()
        fun payClicked(activity: Activity, productId: String)
        fun restoreClicked()
        /**
         * Both analytics calls take raw JSON strings rather than typed objects.
         */
        fun sendAnalytics(json: String)
        fun sendRegistrationAnalytics(json: String)
        fun closeClicked()
        fun errorDialogClickedOk()
        fun billingUnavailableDialogOkClicked()
        fun vibrate()
        /**
         * Takes the same Payment type that showSubTransferDialog hands to the view, while
         * transferSubCancelClicked is the other answer to that dialog.
         */
        fun transferSubscription(payment: Payment)
        fun transferSubCancelClicked()
    }

    interface IHtmlSubscriptionPayPopupView {
        fun getActivity(): Activity
        fun init(paidFeatures: PaidFeatures, featureData: FeatureData)
        /**
         * Products reach the view as a single JSON string, not as a typed list.
         */
        fun initProducts(productsJson: String)
        fun setAuthToken(authToken: String)
        fun showLoader()
        fun showResubscription()
        fun showPurposePopup()
        fun showPrePopup()
        fun showProcessing()
        fun showHtmlPopup(template: String)
        fun showTemplateLoadError()
        fun showPopupProducts()
        fun showPopupAlreadyPurchasedError()
        fun showBillingUnavailableDialog()
        fun showPermBanBillingErrorToast()
        fun showError(message: String)
        fun showProcessPaymentError()
        fun showSubTransferDialog(message: String, payment: Payment)
        fun showSubscriptionActiveToast()
        fun showLimitIncreasedToast()
        fun showSubTransferSuccessToast()
        fun dismiss(isSuccess: Boolean)
    }

    /**
     * A plain class rather than a data class, so it has no value equality, copy or component
     * functions.
     */
    class AnalyticsData(
        val category: String,
        val event: String,
        val value: String,
        val attributes: Map<String, String>?,
    )

    /**
     * All promo fields are nullable, so a template can carry products with no promotion.
     */
    data class TemplateData(
        val productList: List<TemplateSubProduct>,
        val promoId: String?,
        val promoStartTime: Int?,
        val promoDuration: Int?,
    )

    /**
     * @param subscriptionPeriod - string representation of subscription duration
     */
    data class TemplateSubProduct(
        val storeProduct: TemplateStoreProduct,
        val subscriptionPeriod: String,
        val isTrialAvailable: Boolean,
        val trialPeriod: Int,
        val oldStoreProduct: TemplateStoreProduct?,
    )

    /**
     * The price stays in micros as the billing library reports it, so 4.99 is stored as 4990000.
     */
    data class TemplateStoreProduct(
        val code: String,
        val locale: String,
        val priceCurrencyCode: String,
        val priceAmountMicros: Long,
    ) {

        /**
         * Sku, currency code and micros come from SkuDetails, but the locale comes from the device
         * default.
         */
        constructor(skuDetails: SkuDetails) : this(
            code = skuDetails.sku,
            // language tag such as "en-US", or just the language when no country is set
            locale = with (Locale.getDefault()) {
                // "en" with "US" gives "en-US", and a blank country skips the let so orEmpty
                // leaves "en"; script and variant are dropped.
                language + country?.takeIf { it.isNotBlank() }?.let { "-$it" }.orEmpty()
            },
            priceCurrencyCode = skuDetails.priceCurrencyCode,
            priceAmountMicros = skuDetails.priceAmountMicros,
        )
    }

}

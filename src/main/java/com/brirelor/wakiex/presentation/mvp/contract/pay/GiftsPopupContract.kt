/*
 * Defines the MVP contract for a gifts purchase popup. The presenter receives clicks, product
 * selection and test-case changes. The view shows a loader, the popup, toasts and a billing
 * dialog, and renders the product list with one selected product.
 */
package com.brirelor.wakiex.presentation.mvp.contract.pay

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface GiftsPopupContract {

    /**
     * Pairs a billing SkuDetails with ownership, gift count and a maximum unit price in micros.
     */
    class GiftProduct(
            val skuDetails: SkuDetails,
            val alreadyOwn: Boolean,
            val giftCount: Long,
            val maxUnitPriceMicros: Long
    ) {
            /**
             * Read from the SKU once, when the product is constructed.
             */
            val productId: String = skuDetails.sku
    }

    interface IGiftsPopupPresenter : IMvpPresenter<IGiftsPopupView> {

        fun payClicked(activity: Activity)
        fun closeClicked()
        fun productClicked(product: GiftProduct)
        fun testCaseChanged(testCase: TestCase)
        fun billingUnavailableDialogOkClicked()
    }

    interface IGiftsPopupView {
        fun showLoader()
        fun showPopup()
        fun showPurchaseSuccessToast()
        fun showRestoreSuccessToast()
        fun showBillingUnavailableDialog()

        fun dismiss(isPurchasedOrRestored: Boolean)
        fun initTestCase(testCase: TestCase)
        fun productsChanged(products: List<GiftProduct>, selectedProduct: GiftProduct)
    }

    enum class TestCase {
        USUAL,
        REQUEST_FAILED,
        RESPONSE_FAILED
    }
}

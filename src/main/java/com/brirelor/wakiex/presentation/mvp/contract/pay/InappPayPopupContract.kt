/*
 * Declares the view/presenter pair for an in-app purchase popup. FeatureData tells the view which
 * paid feature opened it. FullInappDetails pairs a product with its Play Billing SkuDetails.
 * setProducts hands over the list, the selected item and an optional InappError. payClicked
 * carries an Activity because Play Billing launches its purchase flow from one. TestCase values go
 * both ways: the view receives one through initTestCase and reports changes through
 * testCaseChanged.
 */
package com.brirelor.wakiex.presentation.mvp.contract.pay

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.brirelor.wakiex.domain.model.pay.InappProduct
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object InappPayPopupContract {

    /**
     * Every variant carries a nullable VisitorsInfo, and only Gifts adds anything, a nullable
     * giftId.
     */
    sealed class FeatureData(val visitorsInfo: VisitorsInfo?) {
        class MiniGames(info: VisitorsInfo?) : FeatureData(info)
        class Gifts(info: VisitorsInfo?, val giftId: String?) : FeatureData(info)
        class Rockets(info: VisitorsInfo?) : FeatureData(info)
        class VisitorCoins(info: VisitorsInfo?) : FeatureData(info)
        class DeeplinkOffer(info: VisitorsInfo?) : FeatureData(info)
    }

    enum class TestCase {
        USUAL,
        REQUEST_FAILED,
        RESPONSE_FAILED
    }

    enum class InappError {
        PENDING_TRANSACTION,
        ALREADY_PURCHASED
    }

    class FullInappDetails(
            val inappProduct: InappProduct,
            val skuDetails: SkuDetails
    ) {

        /**
         * Computed once at construction by integer division. For example, 4990000 micros over 3
         * items gives 1663333 and drops the remainder. itemCount is integral here, so a count of
         * zero throws ArithmeticException.
         */
        val itemPriceMicros: Long = skuDetails.priceAmountMicros / inappProduct.itemCount
    }

    interface IInappPayPopupView {

        fun initTestCase(testCase: TestCase)

        fun init(paidFeatures: PaidFeatures, featureData: FeatureData, withPrePopup: Boolean)

        fun setProducts(
                products: List<FullInappDetails>,
                selected: FullInappDetails,
                error: InappError?
        )

        fun showPermBanBillingErrorToast()

        fun showPopup()

        fun dismiss(animated: Boolean)

        fun showLoader()

        fun showPurchaseSuccessToast()

        fun showRestoreSuccessToast()

        fun showBillingUnavailableDialog()
    }

    interface IInappPayPopupPresenter : IMvpPresenter<IInappPayPopupView> {

        fun testCaseChanged(testCase: TestCase)

        fun closeClicked()

        fun productSelected(details: FullInappDetails)

        fun payClicked(activity: Activity)

        fun billingUnavailableDialogOkClicked()

        fun payPopupShown()
    }
}

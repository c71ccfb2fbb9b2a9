/*
 * Declares the view/presenter pair for a billing test screen. The presenter handles purchase,
 * consume, subscribe and unsubscribe clicks, and the view lists the Purchase objects for in-app
 * items and for subscriptions.
 */
package com.brirelor.wakiex.presentation.mvp.contract.pay

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object TestBillingContract {

    interface ITestBillingView {
        fun showPurchasedInappList(list: List<Purchase>)
        fun showPurchasedSubList(list: List<Purchase>)
        fun openSubscriptionsScreen()
    }

    interface ITestBillingPresenter : IMvpPresenter<ITestBillingView> {

        /**
         * Purchase lists reach the view only through its two show methods; onResume and the click
         * handlers are the presenter's inputs.
         */
        fun onResume()

        fun consumeInappClicked()
        fun purchaseInappClicked(activity: Activity)

        fun unsubscribeClicked()
        fun subscribeClicked(activity: Activity)
    }
}

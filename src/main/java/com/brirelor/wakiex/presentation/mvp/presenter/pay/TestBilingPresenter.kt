/*
 * Presenter for a billing test screen. On first attach it starts observing paid features and
 * connects the billing manager, and on each resume it reloads bought subscriptions and in-app
 * purchases into the view. The in-app list is cached so the consume action can take its first
 * entry. onDestroy disconnects and cancels the observer.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.Observable
import rx.Subscription
import timber.log.Timber

class TestBilingPresenter(
        private val processPaymentUseCase: ProcessPaymentUseCase,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val billingManager: IBillingManager
) : MvpPresenter<TestBillingContract.ITestBillingView>(), TestBillingContract.ITestBillingPresenter {

    private var firstStart = true
    private var paidFeaturesUpdatesSubscription: Subscription? = null
    private lateinit var paidFeatures: PaidFeatures

    private var purchasedInappList = mutableListOf<Purchase>()

    override fun onViewAttached() {
        // The flag keeps the observer and the connection to a single setup, even though the view
        // may attach many times.
        if (firstStart) {
            firstStart = false
            paidFeaturesUpdatesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribeNewPaidFeatures()

            // The presenter's own toString serves as the key, and onDestroy passes the same value
            // to disconnect.
            billingManager.connect(toString())
        }
    }

    override fun onDestroy() {
        billingManager.disconnect(toString())
        paidFeaturesUpdatesSubscription?.unsubscribe()
    }

    override fun onResume() {
        billingManager.updateSubscriptions { purchases ->
            purchases?.let { view?.showPurchasedSubList(it) }
        }
        // A null result leaves both the cached list and the view unchanged; otherwise the cache is
        // replaced rather than appended to.
        billingManager.updateInapps { purchases ->
            purchases ?: return@updateInapps
            purchasedInappList.clear()
            purchasedInappList.addAll(purchases)
            view?.showPurchasedInappList(purchases)
        }
    }

    override fun subscribeClicked(activity: Activity) {}

    override fun purchaseInappClicked(activity: Activity) {}

    override fun unsubscribeClicked() {
        view?.openSubscriptionsScreen()
    }

    override fun consumeInappClicked() {
        // Does nothing when no in-app purchase has been loaded yet.
        val purchase = purchasedInappList.firstOrNull() ?: return
        consumePurchase(purchase)
    }

    private fun consumePurchase(purchase: Purchase) {}

    private fun Observable<PaidFeatures?>.subscribeNewPaidFeatures(): Subscription {
        return subscribe { features: PaidFeatures? ->
            Timber.tag("Maseratization").i("Received PaidFeatures object: $features")
            // Null emissions are skipped, so paidFeatures keeps its last non-null value and stays
            // uninitialized until the first one arrives.
            if (features != null) paidFeatures = features
        }
    }
}

/*
 * Declares the billing operations the app calls: keyed connect and disconnect, SKU detail lookups
 * for subscription and in-app products, launching purchases, refreshing owned purchases and
 * consuming one. An implementation is also a PurchasesUpdatedListener and a
 * BillingClientStateListener, so it receives the billing library's purchase updates and connection
 * state itself. Every result comes back through a callback, not a return value.
 */
package com.brirelor.wakiex.presentation.helper.pay

import android.app.Activity
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

interface IBillingManager : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * onConnected is optional and defaults to null.
     */
    fun connect(key: String, onConnected: (() -> Unit)? = null)

    fun disconnect(key: String)

    fun getSubSkuDetails(sku: String, callback: (List<SkuDetails>) -> Unit)

    fun getSubSkuDetailsList(skuList: List<String>, callback: (List<SkuDetails>) -> Unit)

    fun getInappSkuDetailsList(skuList: List<String>, callback: (List<SkuDetails>) -> Unit)

    /**
     * currentPurchase may be null when no existing subscription is passed in.
     */
    fun makeSubPurchase(activity: Activity,
                        currentPurchase: Purchase?,
                        skuDetails: SkuDetails,
                        callback: (BillingResult, List<Purchase>?) -> Unit)

    fun makeInappPurchase(activity: Activity,
                          skuDetails: SkuDetails,
                          callback: (BillingResult, List<Purchase>?) -> Unit)

    fun updateSubscriptions(callback: (List<Purchase>?) -> Unit)

    fun updateInapps(callback: (List<Purchase>?) -> Unit)

    fun consumePurchase(purchase: Purchase, callback: (BillingResult) -> Unit)
}

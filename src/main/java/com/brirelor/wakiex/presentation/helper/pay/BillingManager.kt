/*
 * Wraps the Play Billing client so callers can connect, query owned purchases and product details
 * for subscriptions and one-time products, launch purchase flows and consume purchases. Every
 * result is handed back on the main thread. Queries made before the client is ready are not sent:
 * their callbacks and product ids are parked in per-kind fields, and onBillingSetupFinished
 * replays them once setup reports OK. Results of a purchase flow arrive through
 * onPurchasesUpdated, which passes them to the one stored purchaseCallback. connect must run
 * before any other method because it creates the client, and each connect drops the callbacks
 * parked before it.
 */
package com.brirelor.wakiex.presentation.helper.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import timber.log.Timber

/**
 * Serves as the client's own purchase listener and connection state listener, which is why connect
 * passes this to both setListener and startConnection.
 */
class BillingManager(private val context: Context) : IBillingManager {

    /**
     * Fires at most once per connect, because onBillingSetupFinished clears it after any setup
     * result.
     */
    private var billingUnavailableCallback: (() -> Unit)? = null

    /**
     * Where callbackOnMainThread posts work that arrives on another thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set only in connect, so calling disconnect or any request before the first connect throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * A list rather than a set, so an id connected twice needs two disconnects before the
     * connection can end.
     */
    private val listOfConnections = mutableListOf<String>()

    override fun connect(connectionId: String, billingUnavailableCallback: (() -> Unit)?) {
        listOfConnections.add(connectionId)
        this.billingUnavailableCallback = billingUnavailableCallback
        // A new client is built on every connect and replaces the one held before. Its setup
        // result reaches onBillingSetupFinished.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        if (billingClient.isReady.not()) {
            Timber.tag("Maseratization").d("BillingClient: Connecting...")
            // startConnection returns at once and readiness is reported later, so requests made
            // right after connect take their deferred path.
            billingClient.startConnection(this)
        }
        // Clears parked callbacks so this connection does not replay them. The parked product ids
        // stay, but a replay needs both an id and a callback, so none is sent.
        subsUpdateCallback = null
        inappsUpdateCallback = null
        subListSkuDetailsCallback = null
        subSkuDetailsCallback = null
        inappSkuDetailsCallback = null
        consumeListener = null
        purchaseCallback = null
    }

    override fun disconnect(connectionId: String) {
        listOfConnections.remove(connectionId)
        // Example: connect("a"), connect("b"), disconnect("a") leaves ["b"], so the connection
        // stays open until "b" disconnects too.
        if (billingClient.isReady && listOfConnections.isEmpty()) {
            Timber.tag("Maseratization").d("BillingClient: Disconnecting...")
            billingClient.endConnection()
        }
    }

    // Subscriptions
    private var subsUpdateCallback: ((List<Purchase>?) -> Unit)? = null
    /**
     * Parked by getSubSkuDetailsList together with subSkuDetailsProductIds while the client is not
     * ready.
     */
    private var subListSkuDetailsCallback: ((List<SkuDetails>) -> Unit)? = null
    private var subSkuDetailsCallback: ((List<SkuDetails>) -> Unit)? = null
    private var subSkuDetailsProductIds: List<String>? = null
    /**
     * Parked by getSubSkuDetails together with subSkuDetailsCallback.
     */
    private var subSkuDetailsProductId: String? = null

    override fun updateSubscriptions(callback: (List<Purchase>?) -> Unit) {
        // Only the latest callback is kept, so a second call before setup finishes replaces the
        // first, and the first is never called.
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("updateSubscriptions: BillingClient is not ready to start billing flow")
            subsUpdateCallback = callback
            return
        }
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(queryPurchaseParams) { result, list ->
            Timber.tag("Maseratization").d("BillingClient: Purchased sub list updated: ${result.responseCode} (${result.debugMessage})")
            // Any code other than OK becomes null. Callers get null for a failed query and a list,
            // possibly empty, on success.
            val purchases = if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null
            purchases?.let {
                Timber.tag("Maseratization").d("BillingClient: Purchased sub list updated: ${it.takeIf(List<Purchase>::isNotEmpty)?.joinToString(", ") { it.getSku() } ?: "empty list"} ")
            }
            callbackOnMainThread { callback(purchases) }
            // Clearing here also ends a replay started by onBillingSetupFinished, so the parked
            // request runs once.
            this.subsUpdateCallback = null
        }
    }

    override fun getSubSkuDetailsList(productIds: List<String>, callback: (List<SkuDetails>) -> Unit) {
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("getSubSkuDetailsList: BillingClient is not ready to start billing flow")
            this.subListSkuDetailsCallback = callback
            this.subSkuDetailsProductIds = productIds
            return
        }
        Timber.tag("Maseratization").d("BillingClient: Getting SkuDetails for skus: $productIds")
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(productIds)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(skuDetailsParams) { result, list ->
            Timber.tag("Maseratization").d("BillingClient: SkuDetails received with code: ${result.responseCode} (${result.debugMessage})")
            Timber.tag("Maseratization").d("BillingClient: Received SkuDetails list: $list")
            // A null list becomes empty, so callers can only tell a failed query from one that
            // matched nothing by the logged response code.
            callbackOnMainThread { callback(list ?: emptyList()) }
            this.subListSkuDetailsCallback = null
            this.subSkuDetailsProductIds = null
        }
    }

    override fun getSubSkuDetails(productId: String, callback: (List<SkuDetails>) -> Unit) {
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("getSubSkuDetails: BillingClient is not ready to start billing flow")
            this.subSkuDetailsCallback = callback
            this.subSkuDetailsProductId = productId
            return
        }
        Timber.tag("Maseratization").d("BillingClient: Getting SkuDetails for sku: $productId")
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(productId))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(skuDetailsParams) { result, list ->
            Timber.tag("Maseratization").d("BillingClient: SkuDetails received with code: ${result.responseCode} (${result.debugMessage})")
            Timber.tag("Maseratization").d("BillingClient: Received SkuDetails list: $list")
            callbackOnMainThread { callback(list ?: emptyList()) }
            this.subSkuDetailsCallback = null
            this.subSkuDetailsProductId = null
        }
    }

    /**
     * Returns nothing. The outcome comes later through onPurchasesUpdated.
     */
    override fun makeSubPurchase(activity: Activity, purchase: Purchase?, product: SkuDetails, callback: (BillingResult, List<Purchase>?) -> Unit) {
        // Unlike the queries, nothing is parked here. The flow is launched anyway, and its
        // response code decides what happens next.
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("makeSubPurchase: BillingClient is not ready to start billing flow")
        }
        Timber.tag("Maseratization").d("BillingClient: Launching billing flow with productId: ${product.sku}, oldProductId = ${purchase?.getSku()}")
        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setSkuDetails(product)
        // With an owned purchase, the flow replaces that subscription through its token using
        // IMMEDIATE_WITHOUT_PRORATION rather than buying alongside it.
        if (purchase != null) {
            val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldSkuPurchaseToken(purchase.purchaseToken)
                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                .build()
            flowParamsBuilder.setSubscriptionUpdateParams(subscriptionUpdateParams)
        }
        val result = billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
        Timber.tag("Maseratization").d("BillingClient: Launch Billing Flow Response Code ${result.responseCode} (${result.debugMessage})")
        // Only a successful launch stores the callback. On any other code the callback is never
        // called, and each successful launch overwrites the callback stored before.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            this.purchaseCallback = callback
        }
    }

    // Inapps
    private var inappsUpdateCallback: ((List<Purchase>?) -> Unit)? = null
    private var inappSkuDetailsCallback: ((List<SkuDetails>) -> Unit)? = null
    /**
     * Parked together with inappSkuDetailsCallback. A replay needs both.
     */
    private var inappSkuDetailsProductIds: List<String>? = null

    override fun updateInapps(callback: (List<Purchase>?) -> Unit) {
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("updateInapps: BillingClient is not ready to start billing flow")
            inappsUpdateCallback = callback
            return
        }
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(queryPurchaseParams) { result, list ->
            Timber.tag("Maseratization").d("BillingClient: Purchased inapp list updated: ${result.responseCode} (${result.debugMessage})")
            val purchases = if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null
            purchases?.let {
                Timber.tag("Maseratization").d("BillingClient: Purchased inapp list updated: ${it.takeIf(List<Purchase>::isNotEmpty)?.joinToString(", ") { it.getSku() } ?: "empty list"} ")
            }
            callbackOnMainThread { callback(purchases) }
            this.inappsUpdateCallback = null
        }
    }

    override fun getInappSkuDetailsList(productIds: List<String>, callback: (List<SkuDetails>) -> Unit) {
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("getInappSkuDetailsList: BillingClient is not ready to start billing flow")
            this.inappSkuDetailsCallback = callback
            this.inappSkuDetailsProductIds = productIds
            return
        }
        Timber.tag("Maseratization").d("BillingClient: Getting SkuDetails for skus: ${productIds.joinToString(", ")}")
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(productIds)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(skuDetailsParams) { result, list ->
            Timber.tag("Maseratization").d("BillingClient: SkuDetails received with code: ${result.responseCode} (${result.debugMessage})")
            Timber.tag("Maseratization").d("BillingClient: Received SkuDetails list: $list")
            callbackOnMainThread { callback(list ?: emptyList()) }
            this.inappSkuDetailsCallback = null
            this.inappSkuDetailsProductIds = null
        }
    }

    /**
     * Same launch path as makeSubPurchase, without the replacement step.
     */
    override fun makeInappPurchase(activity: Activity, product: SkuDetails, callback: (BillingResult, List<Purchase>?) -> Unit) {
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("makeInappPurchase: BillingClient is not ready to start billing flow")
        }
        Timber.tag("Maseratization").d("BillingClient: Launching billing flow with productId: ${product.sku}")
        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setSkuDetails(product)
        val result = billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
        Timber.tag("Maseratization").d("BillingClient: Launch Billing Flow Response Code ${result.responseCode} (${result.debugMessage})")
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            this.purchaseCallback = callback
        }
    }

    override fun consumePurchase(purchase: Purchase, callback: (BillingResult) -> Unit) {
        // Built before the readiness check, so the same listener is either handed to consumeAsync
        // or kept in consumeListener.
        val responseListener = ConsumeResponseListener { billingResult, _ ->
            callbackOnMainThread { callback(billingResult) }
        }
        if (!billingClient.isReady) {
            Timber.tag("Maseratization").e("consumePurchase: BillingClient is not ready to consume purchase")
            // In this branch the purchase is not consumed, and this method does not call callback.
            this.consumeListener = responseListener
            return
        }
        Timber.tag("Maseratization").d("BillingClient: Launching consuming flow with productId: ${purchase.getSku()}, purchaseToken: ${purchase.purchaseToken}")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.consumeAsync(consumeParams, responseListener)
        this.consumeListener = null
    }

    private var consumeListener: ConsumeResponseListener? = null
    /**
     * Holds the callback of the last flow that launched until onPurchasesUpdated delivers to it.
     */
    private var purchaseCallback: ((BillingResult, List<Purchase>?) -> Unit)? = null

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        Timber.tag("Maseratization").d("BillingClient: onPurchasesUpdated, response code: ${result.responseCode} (${result.debugMessage})")
        callbackOnMainThread {
            // A null list becomes empty. The callback is cleared after one delivery, so updates
            // that arrive when no flow is waiting are only logged.
            purchaseCallback?.invoke(result, list ?: emptyList())
            purchaseCallback = null
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        Timber.tag("Maseratization").d("BillingClient: onBillingSetupFinished with code: ${result.responseCode} (${result.debugMessage})")
        callbackOnMainThread {
            // Only OK replays parked requests, in this order: subscription purchases, subscription
            // detail lists, single subscription details, in-app purchases, in-app detail lists.
            // Other codes leave them parked.
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Each replay runs while the client is ready, so it sends its query, and that
                    // query's result handler clears the parked fields.
                    this.subsUpdateCallback?.let(::updateSubscriptions)
                    this.subSkuDetailsProductIds?.let { productIds ->
                        this.subListSkuDetailsCallback?.let { callback -> getSubSkuDetailsList(productIds, callback) }
                    }
                    this.subSkuDetailsProductId?.let {  id ->
                        this.subSkuDetailsCallback?.let { callback -> getSubSkuDetails(id, callback) }
                    }
                    this.inappsUpdateCallback?.let(::updateInapps)
                    this.inappSkuDetailsProductIds?.let { productIds ->
                        this.inappSkuDetailsCallback?.let { callback -> getInappSkuDetailsList(productIds, callback) }
                    }
                }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    this.billingUnavailableCallback?.invoke()
                }
            }
            // Runs for every response code, OK included.
            this.billingUnavailableCallback = null
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only logs. Nothing reconnects here, so a new connection needs another call to connect.
        Timber.tag("Maseratization").d("BillingClient: onBillingServiceDisconnected")
    }

    private fun callbackOnMainThread(runnable: Runnable) {
        // On the main thread the callback runs at once, before the caller returns. From any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    companion object
}

/*
 * Wraps one Google Play BillingClient shared by callers that each identify themselves with a
 * string key, connecting on demand and ending the connection once the last key is released.
 * Requests made while the client is not ready are kept in per-kind maps under the caller's key and
 * asked again when setup finishes with OK. A finished async query removes its own entry. Every
 * result reaches the caller on the main thread through runOnMainThread. A launched purchase flow
 * registers its callback, and onPurchasesUpdated hands the next purchase result to all registered
 * callbacks. connect must run before any other method, because billingClient is lateinit.
 */
package unnamed

import timber.log.Timber
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The class implements both listener interfaces, so the same object is passed to setListener and
 * to startConnection. It receives both purchase updates and connection events.
 */
class PlayBillingManager(val context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * All maps below are keyed by the caller's fixture string and hold one entry per key and kind,
     * so a second parked request of the same kind under the same key replaces the first.
     */
    val connectCallbacks: MutableMap<String, () -> Unit> = mutableMapOf()
    val updateInappsCallbacks: MutableMap<String, (Any?) -> Unit> = mutableMapOf()
    val updateSubsCallbacks: MutableMap<String, (Any?) -> Unit> = mutableMapOf()
    /**
     * Values may be null: a flow launched with no callback still occupies its key, and
     * onPurchasesUpdated skips it with a safe call.
     */
    val purchaseCallbacks: MutableMap<String, ((Any?, Any?) -> Unit)?> = mutableMapOf()
    val subsSkuDetails: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()
    val subSkuDetails: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()
    val inappSkuDetails: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()
    /**
     * Sku ids of parked list queries, paired by key with the callbacks in subsSkuDetails,
     * subSkuDetails and inappSkuDetails.
     */
    val subsSkuDetailsList: MutableMap<String, List<String>> = mutableMapOf()
    val subSkuDetailList: MutableMap<String, String> = mutableMapOf()
    val inappSkuDetailList: MutableMap<String, List<String>> = mutableMapOf()
    /**
     * Holds the wrapped listener of a consume asked while the client was not ready; release drops
     * it.
     */
    val consumeCallbacks: MutableMap<String, ConsumeResponseListener> = mutableMapOf()
    val countryCodeCallbacks: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()

    lateinit var billingClient: BillingClient

    /**
     * Posts work onto the main looper for callbacks that the billing library delivers on other
     * threads.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var started: Boolean = false
    /**
     * A list, not a set: connecting twice under the same key adds it twice, and each release
     * removes one occurrence. For example, connect("a") twice and release("a") once leaves ["a"],
     * so no disconnect happens.
     */
    val pendingKeys: MutableList<String> = mutableListOf()

    /**
     * On the main thread the runnable finishes before this returns. From any other thread it is
     * only queued and runs later.
     */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    // Sets the log tag on every planted tree before the next log call
    private fun applyLogTag() {
        val tag = LogTag.Maseratization.tag
        Timber.tag(tag)
    }

    /**
     * The key is always recorded as pending, even when an existing ready client is reused.
     */
    fun connect(fixture: String, block: (() -> Unit)?) {
        pendingKeys.add(fixture)
        if (block != null) connectCallbacks[fixture] = block
        // started is tested first so the lateinit billingClient is not read before the first
        // connect assigns it.
        if (started && billingClient.isReady) return
        // A client that exists but is not ready is replaced by a freshly built one, with this
        // object as its purchases listener.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        applyLogTag()
        Timber.d("BillingClient: Connecting...")
        billingClient.startConnection(this)
        // Set only after startConnection is called.
        started = true
    }

    // Event
    override fun onBillingServiceDisconnected() {
        applyLogTag()
        Timber.d("BillingClient: onBillingServiceDisconnected")
    }

    // Event
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        applyLogTag()
        Timber.d("BillingClient: onBillingSetupFinished with code: ${billingResult.responseCode} (${billingResult.debugMessage})")
        // The parked-request maps are read and changed here on the main thread.
        this.runOnMainThread {
            when (billingResult.responseCode) {
                // Requests parked while the client was not ready are asked again, each under its
                // own key; a parked list request needs both its callback and its ids.
                BillingClient.BillingResponseCode.OK -> {
                    // Each map is copied with toList before iterating, because the replayed calls
                    // change the same maps: they park again when not ready, and remove entries
                    // when their queries finish.
                    updateSubsCallbacks.toList().forEach { (key, block) -> updateSubscriptions(key, block) }
                    subsSkuDetails.toList().forEach { (key, block) ->
                        subsSkuDetailsList[key]?.let { skuList -> querySubSkuDetailsList(key, skuList, block) }
                    }
                    subSkuDetails.toList().forEach { (key, block) ->
                        subSkuDetailList[key]?.let { sku -> querySubSkuDetails(key, sku, block) }
                    }
                    updateInappsCallbacks.toList().forEach { (key, block) -> updateInapps(key, block) }
                    inappSkuDetails.toList().forEach { (key, block) ->
                        inappSkuDetailList[key]?.let { skuList -> queryInappSkuDetailsList(key, skuList, block) }
                    }
                    countryCodeCallbacks.toList().forEach { (key, block) -> getCountryCode(key, block) }
                }
                // Only this response code runs the connect callbacks; with OK or any other code,
                // they are dropped by the clear below without being called.
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    connectCallbacks.values.toList().forEach { it() }
                }
            }
            // Each connect callback is told of one setup result at most.
            connectCallbacks.clear()
        }
    }

    /**
     * Drops every parked callback and any pending purchase callback for the key. The key's entries
     * in the sku-list maps are not touched here.
     */
    fun release(fixture: String) {
        pendingKeys.remove(fixture)
        connectCallbacks.remove(fixture)
        countryCodeCallbacks.remove(fixture)
        updateInappsCallbacks.remove(fixture)
        updateSubsCallbacks.remove(fixture)
        subsSkuDetails.remove(fixture)
        subSkuDetails.remove(fixture)
        inappSkuDetails.remove(fixture)
        consumeCallbacks.remove(fixture)
        purchaseCallbacks.remove(fixture)

        // The connection ends only when no key is pending. For example, with keys ["a","b"],
        // release("a") leaves ["b"] and the client stays connected.
        if (billingClient.isReady && pendingKeys.isEmpty()) {
            applyLogTag()
            Timber.d("BillingClient: Disconnecting...")
            billingClient.endConnection()
        }
    }

    /**
     * When the client is not ready, the callback is parked under the key and nothing is called
     * until onBillingSetupFinished replays it.
     */
    fun updateInapps(fixture: String, block: (Any?) -> Unit) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("updateInapps: BillingClient is not ready to start billing flow")
            updateInappsCallbacks[fixture] = block
            return
        }
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.INAPP)
            .build()

        // The answer arrives on a library thread. The callback is posted to the main thread, then
        // the parked entry is removed, so a later setup will not ask again for this key.
        billingClient.queryPurchasesAsync(queryPurchasesParams) { result, list ->
            applyLogTag()
            Timber.d("BillingClient: Purchased inapp list updated: ${result.responseCode} (${result.debugMessage})")
            // A failed query is answered with null, an empty list means no purchases.
            val purchases = if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null
            runOnMainThread { block(purchases) }
            updateInappsCallbacks.remove(fixture)
        }

    }

    /**
     * Same flow as updateInapps, but for subscriptions, with parked requests kept in
     * updateSubsCallbacks.
     */
    fun updateSubscriptions(fixture: String, block: (Any?) -> Unit) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("updateSubscriptions: BillingClient is not ready to start billing flow")
            updateSubsCallbacks[fixture] = block
            return
        }
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.SkuType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { result, list ->
            applyLogTag()
            Timber.d("BillingClient: Purchased sub list updated: ${result.responseCode} (${result.debugMessage})")
            // A failed query is answered with null, an empty list means no purchases.
            val purchases = if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null
            runOnMainThread { block(purchases) }
            updateSubsCallbacks.remove(fixture)
        }

    }

    /**
     * The callback is not answered here. It is kept until onPurchasesUpdated reports the flow's
     * outcome.
     */
    fun makeInappPurchase(fixture: String, activity: Activity, skuDetails: SkuDetails, block: ((Any?, Any?) -> Unit)?) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("makeInappPurchase: BillingClient is not ready to start billing flow")
        }
        val containerId = LogTag.Maseratization.tag
        Timber.tag(containerId)
        Timber.d("BillingClient: Launching billing flow with productId: ${skuDetails.sku}")

        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)

        val billingResult = billingClient.launchBillingFlow(activity, flowParamsBuilder.build())

        // A Timber tag applies to one log call only, so it is set again before this second log.
        Timber.tag(containerId)
        Timber.d("BillingClient: Launch Billing Flow Response Code ${billingResult.responseCode} (${billingResult.debugMessage})")

        // On any launch code other than OK, the callback is never stored and so is never called.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchaseCallbacks[fixture] = block
        }
    }

    /**
     * With a null oldPurchase, a plain subscription purchase is launched. Otherwise, the old
     * purchase's token is passed as the subscription to replace.
     */
    fun makeSubPurchase(fixture: String, activity: Activity, oldPurchase: Purchase?, skuDetails: SkuDetails, blockStart: ((Any?, Any?) -> Unit)?) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("makeSubPurchase: BillingClient is not ready to start billing flow")
        }
        val containerId = LogTag.Maseratization.tag
        Timber.tag(containerId)
        // Logs the first sku of the old purchase, or null when there is none.
        Timber.d("BillingClient: Launching billing flow with productId: ${skuDetails.sku}, oldProductId = ${oldPurchase?.let { it.skus[0] }}")

        val flowParamsBuilder = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)

        if (oldPurchase != null) {
            // The old subscription's token is replaced at once, without proration (mode 3).
            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldSkuPurchaseToken(oldPurchase.purchaseToken)
                .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITHOUT_PRORATION)
                .build()
            flowParamsBuilder.setSubscriptionUpdateParams(updateParams)
        }

        val billingResult = billingClient.launchBillingFlow(activity, flowParamsBuilder.build())

        Timber.tag(containerId)
        Timber.d("BillingClient: Launch Billing Flow Response Code ${billingResult.responseCode} (${billingResult.debugMessage})")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchaseCallbacks[fixture] = blockStart
        }
    }

    // Event
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        applyLogTag()
        Timber.d("BillingClient: onPurchasesUpdated, response code: ${billingResult.responseCode} (${billingResult.debugMessage})")
        // The callbacks are copied and the map cleared before any is invoked, so a callback that
        // launches a new flow registers afresh instead of being wiped. Every stored callback gets
        // this result, whichever key launched the flow.
        this.runOnMainThread {
            // Each launched flow's callback hears the result once.
            val callbacks = purchaseCallbacks.values.toList()
            purchaseCallbacks.clear()
            callbacks.forEach { it?.invoke(billingResult, purchases) }
        }
    }

    /**
     * A single subscription sku is queried as a one-item list. When parked, both the callback and
     * the sku are stored, since the replay needs both.
     */
    fun querySubSkuDetails(fixture: String, sku: String, block: ((Any?) -> Unit)?) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("getSubSkuDetails: BillingClient is not ready to start billing flow")
            subSkuDetails[fixture] = block
            subSkuDetailList[fixture] = sku
            return
        }
        applyLogTag()
        Timber.d("BillingClient: Getting SkuDetails for sku: $sku")

        val allocationData = ArrayList(listOf(sku))
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(allocationData)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            applyLogTag()
            Timber.d("BillingClient: SkuDetails received with code: ${result.responseCode} (${result.debugMessage})")
            // A failed query is answered with an empty list, as when no sku matches.
            runOnMainThread { block?.invoke(list ?: emptyList<SkuDetails>()) }
            subSkuDetails.remove(fixture)
            subSkuDetailList.remove(fixture)
        }
    }

    /**
     * Same as querySubSkuDetails but for many subscription skus. The list is parked alongside the
     * callback.
     */
    fun querySubSkuDetailsList(fixture: String, skuList: List<String>, block: ((Any?) -> Unit)?) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("getSubSkuDetailsList: BillingClient is not ready to start billing flow")
            subsSkuDetails[fixture] = block
            subsSkuDetailsList[fixture] = skuList
            return
        }
        applyLogTag()
        Timber.d("BillingClient: Getting SkuDetails for skus: $skuList")
        val allocationData = ArrayList(skuList)
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(allocationData)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            applyLogTag()
            Timber.d("BillingClient: SkuDetails received with code: ${result.responseCode} (${result.debugMessage})")
            // A failed query is answered with an empty list, as when no sku matches.
            runOnMainThread { block?.invoke(list ?: emptyList<SkuDetails>()) }
            subsSkuDetails.remove(fixture)
            subsSkuDetailsList.remove(fixture)
        }

    }

    /**
     * Null ids are dropped before querying but still shown in the log. For example, ["a", null]
     * queries ["a"] and logs "a, null".
     */
    fun queryInappSkuDetailsList(fixture: String, skuList: List<String?>, block: ((Any?) -> Unit)?) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("getInappSkuDetailsList: BillingClient is not ready to start billing flow")
            inappSkuDetails[fixture] = block
            inappSkuDetailList[fixture] = skuList as List<String>
            return
        }
        applyLogTag()
        Timber.d("BillingClient: Getting SkuDetails for skus: ${skuList.joinToString(", ")}")
        val allocationData = ArrayList(skuList.filterNotNull())
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(allocationData)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, list ->
            applyLogTag()
            Timber.d("BillingClient: SkuDetails received with code: ${result.responseCode} (${result.debugMessage})")
            // A failed query is answered with an empty list, as when no sku matches.
            runOnMainThread { block?.invoke(list ?: emptyList<SkuDetails>()) }
            inappSkuDetails.remove(fixture)
            inappSkuDetailList.remove(fixture)
        }
    }

    /**
     * The wrapper is built first, so the same listener serves both the parked and the immediate
     * paths, and it always answers on the main thread.
     */
    fun consumePurchase(fixture: String, purchase: Purchase, block: ((Any?) -> Unit)?) {
        val local = ConsumeResponseListener { result, _ -> runOnMainThread { block?.invoke(result) } }
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("consumePurchase: BillingClient is not ready to consume purchase")
            consumeCallbacks[fixture] = local
            return
        }
        applyLogTag()
        // The purchase token is kept out of the log
        Timber.d("BillingClient: Launching consuming flow with productId: ${purchase.skus[0]}, purchaseToken: ***")
        val purchaseToken = purchase.purchaseToken
        if (purchaseToken != null) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
            billingClient.consumeAsync(consumeParams, local)
            // The parked listener for this key is removed once the consume has been started with
            // the live listener.
            consumeCallbacks.remove(fixture)
            return
        }
        // Reached only when the purchase has no token. The exception goes to the caller, and the
        // callback is not invoked.
        throw IllegalArgumentException("Purchase token must be set")
    }

    /**
     * When not ready, the callback is parked in countryCodeCallbacks and replayed after a
     * successful setup.
     */
    fun getCountryCode(fixture: String, block: ((Any?) -> Unit)?) {
        if (!billingClient.isReady) {
            applyLogTag()
            Timber.e("getCountryCode: BillingClient is not ready to operate")
            countryCodeCallbacks[fixture] = block
            return
        }
        // Default params are used; the country code is read from the returned billing config.
        billingClient.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, config ->
            applyLogTag()
            Timber.d("BillingClient: billing config received with code: ${result.responseCode} (${result.debugMessage})")
            // Without a config (a failed or unsupported request) the country code is null.
            runOnMainThread { block?.invoke(config?.countryCode) }
            countryCodeCallbacks.remove(fixture)
        }
    }

}

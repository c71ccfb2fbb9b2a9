package unnamed

import timber.log.Timber
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * One billingClient is shared by every caller, each identified by a fixture key. The client stays
 * connected while at least one key is still registered.
 */
class PlayBillingManager(val context: Context) {

    val connectCallbacks: MutableMap<String, () -> Unit> = mutableMapOf()
    val updateInappsCallbacks: MutableMap<String, (Any?) -> Unit> = mutableMapOf()
    val updateSubsCallbacks: MutableMap<String, (Any?) -> Unit> = mutableMapOf()
    val purchaseCallbacks: MutableMap<String, ((Any?, Any?) -> Unit)?> = mutableMapOf()
    val subsSkuDetails: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()
    val subSkuDetails: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()
    val inappSkuDetails: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()
    val subsSkuDetailsList: MutableMap<String, List<String>> = mutableMapOf()
    val subSkuDetailList: MutableMap<String, String> = mutableMapOf()
    val inappSkuDetailList: MutableMap<String, List<String>> = mutableMapOf()
    val consumeCallbacks: MutableMap<String, ResponseCallback> = mutableMapOf()
    val countryCodeCallbacks: MutableMap<String, ((Any?) -> Unit)?> = mutableMapOf()

    lateinit var billingClient: l10

    val mainHandler = Handler(Looper.getMainLooper())
    var started: Boolean = false
    val pendingKeys: MutableList<String> = mutableListOf()

    /**
     * On the main looper the runnable runs before this returns. From any other thread it is queued
     * and runs later.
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

    fun connect(fixture: String, block: (() -> Unit)?) {
        // pendingKeys is a list, so connecting the same key twice adds it twice. release removes
        // one occurrence, so it needs two releases before the client disconnects.
        pendingKeys.add(fixture)
        if (block != null) connectCallbacks[fixture] = block
        // The key is always registered, but an already started, ready client is reused. A started
        // client that is no longer ready is replaced by a newly built one.
        if (started && billingClient.c()) return
        val builder = ra(context)
        builder.a = lk4(11)
        builder.c = this
        if ((builder.c as PlayBillingManager?) != null) {
            if ((builder.a as lk4?) != null) {
                val listener = builder.c as PlayBillingManager?
                val pendingPurchasesParams = builder.a as lk4
                billingClient = if (listener != null) {
                    if (builder.a()) tl7(pendingPurchasesParams, context, listener) else l10(pendingPurchasesParams, context, listener)
                } else {
                    if (builder.a()) tl7(pendingPurchasesParams, context) else l10(pendingPurchasesParams, context)
                }
                applyLogTag()
                Timber.d("BillingClient: Connecting...")
                billingClient.g(this)
                // Set only after g(this) is called. On the throwing paths billingClient stays
                // unassigned, and any method that reads it then throws
                // UninitializedPropertyAccessException.
                started = true
                return
            }
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
            return
        }
        throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
    }

    // Event
    fun onBillingServiceDisconnected() {
        applyLogTag()
        Timber.d("BillingClient: onBillingServiceDisconnected")
    }

    // Event
    fun onBillingSetupFinished(billingResult: v10) {
        applyLogTag()
        Timber.d("BillingClient: onBillingSetupFinished with code: ${billingResult.a} (${billingResult.b})")
        // Delivery to listeners always happens on the main thread, whichever thread reported the
        // setup result.
        this.runOnMainThread(LogInitializer(billingResult, 9, this))
    }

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

        // Disconnects only once the last registered key has been released.
        if (billingClient.c() && pendingKeys.isEmpty()) {
            applyLogTag()
            Timber.d("BillingClient: Disconnecting...")
            billingClient.b()
        }
    }

    fun updateInapps(fixture: String, block: (Any?) -> Unit) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("updateInapps: BillingClient is not ready to start billing flow")
            // One parked callback per key. A second call with the same key before the client is
            // ready replaces the first.
            updateInappsCallbacks[fixture] = block
            return
        }
        val paramsBuilder = m10()
        paramsBuilder.a = "inapp"
        val queryPurchasesParams = di2(paramsBuilder)

        billingClient.e(queryPurchasesParams, ResultCallback(this, fixture, block, 5))

    }

    fun updateSubscriptions(fixture: String, block: (Any?) -> Unit) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("updateSubscriptions: BillingClient is not ready to start billing flow")
            updateSubsCallbacks[fixture] = block
            return
        }
        val paramsBuilder = m10()
        paramsBuilder.a = "subs"
        val queryPurchasesParams = di2(paramsBuilder)

        billingClient.e(queryPurchasesParams, ResultCallback(this, fixture, block, 4))

    }

    fun makeInappPurchase(fixture: String, activity: Activity, skuDetails: SkuDetails, block: ((Any?, Any?) -> Unit)?) {
        // This only logs. The flow is still launched, and its response code decides whether the
        // callback is kept.
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("makeInappPurchase: BillingClient is not ready to start billing flow")
        }
        val containerId = LogTag.Maseratization.tag
        Timber.tag(containerId)
        Timber.d("BillingClient: Launching billing flow with productId: ${skuDetails.sku}")

        val flowParamsBuilder = gh5(7, false)
        val updateParams = n()
        updateParams.b = 0
        updateParams.a = true
        flowParamsBuilder.i = updateParams
        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.add(skuDetails)
        flowParamsBuilder.e = skuDetailsList

        val billingResult = billingClient.d(activity, flowParamsBuilder.e())

        Timber.tag(containerId)
        Timber.d("BillingClient: Launch Billing Flow Response Code ${billingResult.a} (${billingResult.b})")

        // The callback is registered only when the launch returned code 0. With any other code the
        // block is dropped without being called. A later purchase under the same key overwrites
        // it.
        if (billingResult.a == 0) {
            purchaseCallbacks[fixture] = block
        }
    }

    fun makeSubPurchase(fixture: String, activity: Activity, oldPurchase: Purchase?, skuDetails: SkuDetails, blockStart: ((Any?, Any?) -> Unit)?) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("makeSubPurchase: BillingClient is not ready to start billing flow")
        }
        val containerId = LogTag.Maseratization.tag
        Timber.tag(containerId)
        Timber.d("BillingClient: Launching billing flow with productId: ${skuDetails.sku}, oldProductId = ${oldPurchase?.let { CoroutineViewUtils.extractProductId(it) }}")

        val flowParamsBuilder = gh5(7, false)
        val defaultUpdateParams = n()
        defaultUpdateParams.b = 0
        var hasOldPurchaseInfo = true
        defaultUpdateParams.a = true
        flowParamsBuilder.i = defaultUpdateParams
        val skuDetailsList = ArrayList<SkuDetails>()
        skuDetailsList.add(skuDetails)
        flowParamsBuilder.e = skuDetailsList

        if (oldPurchase != null) {
            val purchaseToken = oldPurchase.purchaseToken
            // TextUtils.isEmpty(null) is always true, so this reduces to: the old purchase token
            // is null or empty.
            if (TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null)) {
                hasOldPurchaseInfo = false
            }
            // Always true, so the check below never fires and the next one fires exactly when the
            // token is empty.
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchaseInfo && !noExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                return
            }
            if (!hasOldPurchaseInfo && noExternalTransactionId) {
                throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                return
            }
            // These params replace the defaults set above. Only c and b are copied onto the new n
            // instance.
            val updateParamsBuilder = n10(0)
            updateParamsBuilder.c = purchaseToken
            updateParamsBuilder.b = 3
            val updateParams = n()
            updateParams.c = updateParamsBuilder.c
            updateParams.b = updateParamsBuilder.b
            flowParamsBuilder.i = updateParams
        }

        val billingResult = billingClient.d(activity, flowParamsBuilder.e())

        Timber.tag(containerId)
        Timber.d("BillingClient: Launch Billing Flow Response Code ${billingResult.a} (${billingResult.b})")

        if (billingResult.a == 0) {
            purchaseCallbacks[fixture] = blockStart
        }
    }

    // Event
    fun onPurchasesUpdated(billingResult: v10, purchases: List<Purchase?>?) {
        applyLogTag()
        Timber.d("BillingClient: onPurchasesUpdated, response code: ${billingResult.a} (${billingResult.b})")
        // The purchases list is handed on as received, including null and empty lists, and is read
        // on the main thread.
        this.runOnMainThread(PurchasesDelivery(this, billingResult, purchases, 0))
    }

    fun querySubSkuDetails(fixture: String, sku: String, block: ((Any?) -> Unit)?) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("getSubSkuDetails: BillingClient is not ready to start billing flow")
            subSkuDetails[fixture] = block
            // The sku is parked with the callback under the same key, so both are overwritten
            // together.
            subSkuDetailList[fixture] = sku
            return
        }
        applyLogTag()
        Timber.d("BillingClient: Getting SkuDetails for sku: $sku")

        val allocationData = ArrayList(listOf(sku))
        val params = i13(22, false)
        params.e = "subs"
        params.i = allocationData
        billingClient.f(params, ResultCallback(this, fixture, block, 1))
    }

    fun querySubSkuDetailsList(fixture: String, skuList: List<String>, block: ((Any?) -> Unit)?) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("getSubSkuDetailsList: BillingClient is not ready to start billing flow")
            subsSkuDetails[fixture] = block
            subsSkuDetailsList[fixture] = skuList
            return
        }
        applyLogTag()
        Timber.d("BillingClient: Getting SkuDetails for skus: $skuList")
        val allocationData = ArrayList(skuList)
        val params = i13(22, false)
        params.e = "subs"
        params.i = allocationData
        billingClient.f(params, ResultCallback(this, fixture, block, 0))

    }

    fun queryInappSkuDetailsList(fixture: String, skuList: List<String?>, block: ((Any?) -> Unit)?) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("getInappSkuDetailsList: BillingClient is not ready to start billing flow")
            inappSkuDetails[fixture] = block
            // This cast is unchecked. Null entries are not filtered and stay in the stored list.
            inappSkuDetailList[fixture] = skuList as List<String>
            return
        }
        applyLogTag()
        Timber.d("BillingClient: Getting SkuDetails for skus: ${skuList.joinToString(", ")}")
        val allocationData = ArrayList(skuList)
        val params = i13(22, false)
        params.e = "inapp"
        params.i = allocationData
        billingClient.f(params, ResultCallback(this, fixture, block, 2))
    }

    fun consumePurchase(fixture: String, purchase: Purchase, block: ((Any?) -> Unit)?) {
        // Built before the readiness check, so the parked callback is the same wrapper the consume
        // call would use.
        val local = ResponseCallback(this, 1, block)
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("consumePurchase: BillingClient is not ready to consume purchase")
            consumeCallbacks[fixture] = local
            return
        }
        applyLogTag()
        // The purchase token is kept out of the log
        Timber.d("BillingClient: Launching consuming flow with productId: ${CoroutineViewUtils.extractProductId(purchase)}, purchaseToken: ***")
        val purchaseToken = purchase.purchaseToken
        if (purchaseToken != null) {
            val consumeParams = s21()
            consumeParams.d = purchaseToken
            billingClient.a(local, consumeParams)
            // Once the consume is issued, any callback parked earlier for this key is discarded.
            consumeCallbacks.remove(fixture)
            return
        }
        // A null token issues no consume and leaves any parked callback in place.
        throw IllegalArgumentException("Purchase token must be set")
    }

    fun getCountryCode(fixture: String, block: ((Any?) -> Unit)?) {
        if (!billingClient.c()) {
            applyLogTag()
            Timber.e("getCountryCode: BillingClient is not ready to operate")
            countryCodeCallbacks[fixture] = block
            return
        }
        val client = billingClient
        val listener = ResultCallback(this, fixture, block, 3)
        // Re-checks readiness on the client itself. Each failure path below answers the listener
        // at once with a result and a null payload.
        if (!client.c()) {
            vo7.f("BillingClient", "Service disconnected.")
            val result = yl7.j
            client.u(2, 13, result)
            listener.a(result, null)
            return
        }
        if (!client.s) {
            vo7.f("BillingClient", "Current client doesn't support get billing config.")
            val result = yl7.p
            client.u(32, 13, result)
            listener.a(result, null)
            return
        }
        // The timeout is 30000 ms, that is 30 s. When h returns null, the listener is answered
        // immediately with the result of client.i().
        if (l10.h(px3(client, 7, listener), 30000L, lf2(client, 25, listener), client.r(), client.k()) == null) {
            val result = client.i()
            client.u(25, 13, result)
            listener.a(result, null)
        }
    }

}

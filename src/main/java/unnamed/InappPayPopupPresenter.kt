/*
 * Presenter for a one-time in-app purchase popup. On its first start it asks for the profile and a
 * status, subscribes to paid-feature updates and restores deep-link analytics parameters from
 * preferences. It also connects the billing manager and restores existing purchases. Products are
 * built once by joining the feature's product list with billing SKU details, and a default product
 * is picked. A buy click either starts a new billing purchase or re-sends an existing one to the
 * server through processPurchase. popupState is replayed on every start, so a recreated view shows
 * the same stage.
 */
package unnamed

import org.json.JSONObject
import android.app.Activity
import android.os.Bundle
import android.os.Vibrator
import android.util.Base64
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.google.gson.reflect.TypeToken
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.SimpleInappPaidFeature
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState
import timber.log.Timber
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * minPrice is compared against each product's itemCount when picking the default product, and a
 * non-null scenarioName replaces the derived scenario.
 */
class InappPayPopupPresenter(
    val profileProvider: DataRepository,
    val paymentRepository: GiftManager,
    val paidFeaturesRepository: BillingRepository,
    val billingManager: PlayBillingManager,
    val analyticsTracker: FilterListController,
    val vibrator: Vibrator,
    val preferences: AppPreferences,
    val jsonParser: ChatSession,
    val isPremium: Boolean,

    val eventTracker: AnalyticsSender,
    val subscriptionsRepository: AuthRepository,
    val minPrice: Int,
    val featureType: PaidFeatureType,
    scenarioName: String?
) : BasePresenter<InappPayPopupActivity>() {

    /**
     * Read by onBuyClicked, so it must be assigned before the buy button can be used.
     */
    lateinit var profile: Profile
    var analyticsParams: Map<String, String>? = null
    var isRestored: Boolean = false
    var isHighlighted: Boolean = false
    /**
     * getSimpleInappPaidFeature reads this lateinit field, so everything that builds products
     * depends on it being assigned first.
     */
    lateinit var paidFeatures: PaidFeatures
    var paidFeaturesSubscription: Subscription2? = null
    /**
     * Only the first onStart does the one-time loading and sends "open_popup"; later starts only
     * rebind the view.
     */
    var isFirstResume = true
    /**
     * When true, closing reports the "billing_unavailable" error and showPopup opens the
     * billing-unavailable dialog.
     */
    var billingUnavailable: Boolean = false

    var skuDetails: List<SkuDetails>? = null
    /**
     * Stays null until selectProducts has SKU details to build it; after that it is never rebuilt.
     */
    var products: List<InappDetails>? = null
    lateinit var selectedProduct: InappDetails

    var paymentSubscription: Subscription2? = null

    /**
     * Moves from NONE to POPUP on the first show, to PROCESSING while a purchase is sent, and to
     * DISMISSING once dismissal starts.
     */
    var popupState = PopupState.NONE
    /**
     * Only the first element is read; while the list is non-empty, a buy click re-processes that
     * purchase instead of starting a new one.
     */
    val purchases = ArrayList<Purchase>()

    /**
     * Key under which analyticsTracker registers an item on first start and removes the section in
     * onDestroy.
     */
    val requestId: String = StringUtils.randomString(12)
    /**
     * REQUEST_FAILED makes processPurchase defer instead of verifying, and onStart pushes this
     * value to the popup view.
     */
    var viewState: RequestOutcome = RequestOutcome.USUAL
    /**
     * LazyThreadSafetyMode.NONE computes the value on first access without locking.
     */
    val sessionIdHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, PresenterAction(this, 2))

    /**
     * The cast fails if the holder yields null or a non-String value.
     */
    val sessionId: String
        get() = sessionIdHolder.value as String

    /**
     * With scenarioName null, RocketsFeatureType gives "rockets", and SubscriptionFeatureType
     * gives "gifts", the same as gifts.
     */
    val scenario: String = scenarioName ?: when (featureType) {
        is GiftsFeatureType -> "gifts"
        is RocketsFeatureType -> "rockets"
        is SubscriptionFeatureType -> "gifts"
        is AiBotTalkFeatureType -> "ai_bot_talk"
    }

    fun getSimpleInappPaidFeature(): SimpleInappPaidFeature {
        return when (featureType) {
            is GiftsFeatureType -> paidFeatures.personalGifts
            is RocketsFeatureType -> paidFeatures.rockets
            is SubscriptionFeatureType -> paidFeatures.deeplinkOnetimeOffers
            is AiBotTalkFeatureType -> paidFeatures.aiBotTalk
        }
    }

    val purchaseStatus: PurchaseStatus? get() {
        // a raw "purchaseState" of 4 marks a pending purchase
        val purchase = purchases.firstOrNull()
        val purchaseState = if (purchase != null) {
            // optInt defaults to 1, so a purchase whose JSON lacks the field counts as purchased;
            // for example, {} gives ALREADY_PURCHASED, while an empty purchases list gives null.
            if (JSONObject(purchase.originalJson).optInt("purchaseState", 1) != 4) Purchase.PurchaseState.PURCHASED else Purchase.PurchaseState.PENDING
        } else {
            null
        }
        return when (purchaseState) {
            Purchase.PurchaseState.PENDING -> PurchaseStatus.PENDING_TRANSACTION
            Purchase.PurchaseState.PURCHASED, Purchase.PurchaseState.UNSPECIFIED_STATE -> PurchaseStatus.ALREADY_PURCHASED
            else -> null
        }
    }

    fun selectProducts() {
        // check if already initialized
        if (products == null) {
            // Returns silently until SKU details arrive; a later call then builds the list.
            val skuDetails = skuDetails ?: return

            // create products list
            val products = getSimpleInappPaidFeature().products.map { product ->
                val skuDetail = skuDetails.first { product.id == it.sku }
                InappDetails(product, skuDetail)
            }
            // sort and select default product
            val sortedProducts = products.sortedWith(ProductComparator(19))
            // Selection order is the configured id with itemCount at least minPrice, then the
            // configured id at any count, then the first unsorted product. For example, with
            // minPrice 50 and a configured product of itemCount 10, the second rule picks it.
            val selectedProduct = sortedProducts.firstOrNull { product ->
                product.product.id == getSimpleInappPaidFeature().selectedProduct && product.product.itemCount >= minPrice
            } ?: sortedProducts.firstOrNull { product ->
                product.product.id == getSimpleInappPaidFeature().selectedProduct
            } ?: products.first()

            // fill view-model
            this.selectedProduct = selectedProduct
            view?.bindProducts(products, selectedProduct, this.purchaseStatus)
            this.products = products

        } else {
            // Non-null here, because this branch runs only after products was assigned.
            val products = products!!
            view?.bindProducts(products, selectedProduct, this.purchaseStatus)
        }
    }

    override fun onStart() {
        if (isFirstResume) {
            isFirstResume = false

            // Registered under requestId; onDestroy removes the same section.
            analyticsTracker.addSingleItem(requestId, requestId, "gift_payment_popup")

            // request profile
            profileProvider.profileStore.getProfile().execute(PresenterCallback(this, 0))

            subscriptionsRepository.takeoffStatus().execute(PresenterCallback(this, 3))

            // load user paid features
            paidFeaturesSubscription = paidFeaturesRepository.paidFeaturesUpdates.subscribe(
                    ActionAdapter(23, PresenterFunctionReference(1, this, InappPayPopupPresenter::class.java,
                            "onNewPaidFeatures",
                            "onNewPaidFeatures(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 17)))

            // restore analytics params
            val analyticsParamsPrefValue = preferences.prefs.getString("deep_link_analytics_params", null)
            // The stored value is Base64 of a JSON map. A decoding or parsing error is caught and
            // printed, which leaves analyticsParams null.
            if (analyticsParamsPrefValue != null) {
                try {
                    val base64Bytes = Base64.decode(analyticsParamsPrefValue, Base64.DEFAULT)
                    // Uses the platform default charset.
                    val json = String(base64Bytes)
                    analyticsParams = jsonParser.fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            view?.showPopup(paidFeatures, featureType, isHighlighted, isPremium)

            // init billing manager
            billingManager.connect(sessionId, PresenterAction(this, 0))
            // restore user purchases
            billingManager.updateInapps(sessionId, PurchasesUpdateListener(this, PresenterAction(this, 1), 1))
            trackPaymentEvent("open_popup", null)

        } else {
            view?.showPopup(paidFeatures, featureType, isHighlighted, isPremium)

            selectProducts()
            products?.let { products -> view?.bindProducts(products, selectedProduct, this.purchaseStatus) }
        }

        // update view state
        val view = view
        // Replays the stored stage, so a view recreated mid-flow resumes it: loader during
        // processing, dismissal if already dismissing.
        when (popupState) {
            PopupState.NONE -> {
                showPopup()
                popupState = PopupState.POPUP
            }
            PopupState.POPUP -> {
                showPopup()
            }
            PopupState.PROCESSING -> {
                view?.showLoaderView()
            }
            PopupState.DISMISSING -> {
                dismissPopup(false)
            }
        }
        view?.popupView?.setRequestOutcome(viewState)
    }

    override fun reset() {
        super.reset()
        paymentSubscription?.unsubscribe()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        paymentSubscription?.unsubscribe()
        billingManager.release(sessionId)

        analyticsTracker.removeSection(requestId)
        super.onDestroy()
    }

    fun onCloseClicked() {
        when (popupState) {
            PopupState.NONE -> {}
            PopupState.POPUP -> {
                // Billing unavailability takes precedence over an empty list; for example,
                // products still null with billing available reports "empty_products_list".
                val source = if (billingUnavailable) "billing_unavailable"
                    else if (products.isNullOrEmpty()) "empty_products_list"
                    else null
                val extra = source?.let { mapOf("error" to it) }
                trackPaymentEvent("close_popup", extra)
                // Close is honoured only in POPUP, so it is ignored while a purchase is
                // processing.
                dismissPopup(false)
            }
            PopupState.PROCESSING -> {}
            PopupState.DISMISSING -> {}
        }
    }

    fun dismissPopup(isBought: Boolean) {
        // Set before the view check, so without a view the state still persists and the next
        // onStart re-runs the dismissal.
        popupState = PopupState.DISMISSING
        val view = view ?: return
        val onDismissed = DismissCallback(view, isBought, 1)
        // A visible popup slides out; otherwise the content fades. Both callbacks receive
        // isBought.
        if (view.popupView.visibility == View.VISIBLE) {
            view.slideViewIn(view.popupView, view.translationYOffset, onDismissed)
        } else {
            view.fadeOut(view.contentView, DismissCallback(view, isBought, 2))
        }
        view.loaderView.visibility = View.GONE
    }

    fun showPopup() {
        val view = view
        if (view != null) {
            val onShow = ShowPopupCallback(view, 1)

            // Fades only when the content is partly transparent; otherwise the show callback runs
            // at once.
            if (view.contentView.alpha < 1f) {
                view.fadeIn(view.contentView, onShow)
            } else onShow.invoke()
            view.loaderView.visibility = View.GONE
        }

        // These events fire on each showPopup, including every later onStart while in POPUP.
        val scenario = scenario
        val firebaseTracker = AnalyticsHolder.firebaseTracker
        val bundle = Bundle()
        bundle.putString("paidfeature_name", scenario)
        firebaseTracker.a(bundle, "open_pos")
        AppsFlyerLib.getInstance().logEvent(AnalyticsHolder.appContext, "af_add_to_cart", mapOf("af_content" to scenario))

        if (billingUnavailable) view?.showBillingUnavailableDialog()
    }

    fun trackPaymentEvent(action: String, extra: Map<String, String>?) {
        // Keys are merged as scenario, gift id, extra, then the stored deep-link params. Later
        // puts overwrite, so a deep-link "scenario" replaces the derived one.
        val analyticsParams = linkedMapOf(
                "scenario" to scenario
        )

        if (featureType is GiftsFeatureType) {
            featureType.giftId?.let {
                analyticsParams["gift_id"] = it
            }
        }

        if (extra != null) analyticsParams.putAll(extra)
        if (this.analyticsParams != null) analyticsParams.putAll(this.analyticsParams!!)
        eventTracker.sendAnalytics("product_payment", "payment_action", action, analyticsParams).send()
    }

    fun loadSkuDetails() {
        // Asks billing for details of every product id of the current feature.
        val productIds = getSimpleInappPaidFeature().products.map { it.id }
        billingManager.queryInappSkuDetailsList(sessionId, productIds, PresenterCallback(this, 4))
    }

    fun onBuyClicked(activity: Activity) {
        // Permanently banned users get a toast and no purchase flow.
        if (profile.isPermBanned) {
            view?.let { Toast.makeText(it, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show() }
            return
        }

        // With no known purchase a new billing flow starts; otherwise the first existing purchase
        // is re-sent with success true.
        if (purchases.isEmpty()) {
            // make in-app purchase
            val skuDetails = selectedProduct.skuDetails
            val productId = selectedProduct.product.id
            val params = mapOf(
                    "product_code" to productId
            )

            trackPaymentEvent("payment_begin", params)
            AnalyticsHolder.trackPaymentBegin(scenario, skuDetails.d(), (skuDetails.b() / 1E6).toFloat(), skuDetails.c())
            billingManager.makeInappPurchase(sessionId, activity, skuDetails, PurchaseFlowCallback(11, this))

        } else {
            val purchase = purchases.first()
            processPurchase(purchase, true)
        }
    }

    fun processPurchase(purchase: Purchase, success: Boolean) {
        // PROCESSING makes onCloseClicked ignore close clicks and makes onStart show the loader.
        popupState = PopupState.PROCESSING
        val view = view
        view?.showLoaderView()

        // send payment to server
        val payment = Payment(
                CoroutineViewUtils.extractProductId(purchase),
                Objects.requireNonNull(purchase.purchaseToken)
        )
        val logTag = LogTag.Maseratization.tag
        Timber.tag(logTag).d("Sending Purchase to server: $payment")

        // After a failed request, one tick of a 1000 ms interval is awaited, the callback runs on
        // the main thread, and no verification is made here.
        if (viewState == RequestOutcome.REQUEST_FAILED) {
            Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .subscribeOn(BackgroundSchedulers.scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ActionAdapter(22, PresenterCallback(this, 1)))
            return
        }

        // The server check gets separate success and error callbacks, both carrying the purchase.
        paymentRepository.verifyPurchase(payment).execute(
                PaymentResultCallback(this, payment, purchase, success),
                PaymentErrorCallback(this, 28, purchase))
    }

    companion object {

        // restores user purchases without a follow-up action
        @JvmStatic
        fun updatePurchases(presenter: InappPayPopupPresenter) {
            // Same restore call as onStart, but with a null follow-up action.
            presenter.billingManager.updateInapps(presenter.sessionId, PurchasesUpdateListener(presenter, null, 1))
        }
    }

}

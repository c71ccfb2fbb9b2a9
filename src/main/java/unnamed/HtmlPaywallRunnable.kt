/*
 * Forwards a string payload from a paywall screen to either its web view or its presenter,
 * choosing the action by an integer code. Codes 0 and 1 call JavaScript functions in the
 * activity's web view with the payload. Code 2 and every code outside 0–3 parse the payload as
 * AnalyticsData and report it through the presenter. Code 3 treats the payload as a product id and
 * starts a purchase after ban and block checks. Branches that need the presenter do nothing when
 * it is null.
 */
package unnamed

import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract.AnalyticsData
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import timber.log.Timber

class HtmlPaywallRunnable : Runnable {
    /**
     * Only 0, 1, 2 and 3 have their own branch; any other value, negative ones included, falls to
     * the custom-event branch.
     */
    val actionId : Int
    val activity : HtmlSubscriptionPayPopupActivity
    val payload : String

    constructor(payload : String,
                activity : HtmlSubscriptionPayPopupActivity,
                actionId : Int) {
        this.actionId = actionId
        this.payload = payload
        this.activity = activity
    }

    /**
     * Builds the same object as the first constructor; only the order of payload and activity
     * differs.
     */
    constructor(activity : HtmlSubscriptionPayPopupActivity,
                payload : String,
                actionId: Int) {
        this.actionId = actionId
        this.activity = activity
        this.payload = payload
    }

    override fun run() {
        when(actionId) {
            0 -> {
                val data = payload
                with(activity) {
                    // Tag every planted tree before logging
                    val tag = LogTag.HtmlPaywall.tag
                    Timber.tag(tag).d("initProducts: $data")
                    // The payload is pasted unquoted into the script, so it must already be a
                    // JavaScript expression such as JSON text; the evaluation result is discarded
                    // because the callback is null.
                    webView().evaluateJavascript("initProducts($data);", null)
                }
            }
            1 ->{
                val data = payload
                with(activity) {
                    // Tag every planted tree before logging
                    val tag = LogTag.HtmlPaywall.tag
                    Timber.tag(tag).d("authUser: $data")
                    // Here the payload is wrapped in double quotes, so a payload of abc runs
                    // authUser("abc");.
                    webView().evaluateJavascript("authUser(\""+data+"\");", null)
                }
            }
            2 ->{
                with(activity) {
                    // With no presenter attached, run returns before parsing anything.
                    val controller = mvpDelegate().presenter as PayPopupController? ?: return
                    // Parse or reporting failures are printed and swallowed, so run never throws
                    // from this branch.
                    try {
                        val jsonObject =
                            controller.jsonParser.fromJson(payload, AnalyticsData::class.java)

                        controller.reportAnalyticsEvent(
                            jsonObject.category,
                            jsonObject.event,
                            jsonObject.value,
                            jsonObject.attributes
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            3 ->{
                val data = payload
                with(activity){
                    val productId = data
                    val controller = mvpDelegate().presenter as PayPopupController? ?: return
                    val profile = controller.profile

                    when {
                        // Checks run in order: a permanent ban shows a toast, then a purchase
                        // block defers to the presenter, and only otherwise is a purchase
                        // launched.
                        profile.isPermanentlyBanned() -> {
                            (controller.view as HtmlSubscriptionPayPopupActivity?)?.let {
                                Toast.makeText(it, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show()
                            }
                        }

                        controller.isPurchaseBlocked() -> {
                            controller.onPurchaseBlocked()
                        }

                        else -> {
                            // The payload must match the sku of a loaded SkuDetails entry; with no
                            // match this throws NullPointerException.
                            val skuDetails = controller.skuDetailsList.firstOrNull { it.sku == productId }!!

                            val productList = controller.templateData?.productList
                            val product = productList?.find { it.storeProduct.code == productId }

                            // is_trial is "true" only when the template product is found and has a
                            // trial; a missing product list or product gives "false".
                            val analyticsMap = mapOf(
                                "is_trial" to (product?.isTrialAvailable == true).toString(),
                                "product_code" to skuDetails.sku
                            )
                            // The payment_begin event is tracked before the purchase flow starts.
                            controller.trackEvent("payment_begin", analyticsMap)

                            // Inside with(activity), this is the activity, which is passed as the
                            // purchase host.
                            controller.launchPurchase(this, skuDetails)
                        }
                    }
                }
            }
            else ->{
                // Same parsing as code 2, but the data goes to reportCustomEvent instead of
                // reportAnalyticsEvent.
                with(activity) {
                    val controller = mvpDelegate().presenter as PayPopupController? ?: return
                    try {
                        val jsonObject =
                            controller.jsonParser.fromJson(payload, AnalyticsData::class.java)

                        controller.reportCustomEvent(
                            jsonObject.category,
                            jsonObject.event,
                            jsonObject.value,
                            jsonObject.attributes
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

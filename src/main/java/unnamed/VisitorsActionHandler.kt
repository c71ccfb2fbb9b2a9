/*
 * A no-argument function object that runs one action, chosen by actionId, on the VisitorsPresenter
 * of a VisitorsActivity. The actions are marking the visitors hint as shown, opening the
 * subscription screen to resubscribe or change plan, or closing the restore banner. The two
 * subscription actions first store Base64-encoded JSON analytics parameters.
 */
package unnamed

import android.util.Base64
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import kotlin.text.Charsets

class VisitorsActionHandler(
    private val activity: VisitorsActivity,
    private val actionId: Int
) : () -> Unit {
    /**
     * actionId selects the action. Every branch does nothing when the view is null, and the cast
     * throws if the presenter is not a VisitorsPresenter.
     */
    override fun invoke(): Unit {
        val presenter = (activity.presenter as VisitorsPresenter?)?.takeIf { it.view != null } ?: return
        when (actionId) {
            0 -> {
                presenter.apply {
                    featurePreferences.setFeatureHintShown(FeatureName.VISITORS)
                    updateBannerVisibility()
                }
            }
            1 -> {
                presenter.apply {
                    // The scenario is restore_trial only when the active subscription is a trial;
                    // a missing subscription gives restore. trimMargin strips everything up to the
                    // pipe before the JSON is encoded as UTF-8 bytes and then as Base64 with
                    // default flags.
                    featurePreferences.setDeepLinkAnalyticsParams(String(Base64.encode("""
                        |{"promo_channel": "client", "promo_scenario": "${if (paidFeatures.activeSub?.isTrial() == true) "restore_trial" else "restore"}"}""".trimMargin().toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8))
                    openSubscriptionScreen(SubscriptionAction.RESUBSCRIBE)
                }
            }
            2 -> {
                presenter.apply {
                    featurePreferences.setDeepLinkAnalyticsParams(String(Base64.encode("""
                        |{"promo_channel": "client", "promo_scenario": "restore"}""".trimMargin().toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8))
                    openSubscriptionScreen(SubscriptionAction.CHANGE_PLAN)
                }
            }
            else -> {
                presenter.apply {
                    featurePreferences.setRestoreBannerClosed(FeatureName.VISITORS)
                    updatePromoItem()
                }
            }
        }
    }
}

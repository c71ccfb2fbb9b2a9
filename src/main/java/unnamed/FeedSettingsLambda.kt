/*
 * Runs one feed settings action, chosen by an integer code, when invoked as a no-argument
 * function. Each presenter branch looks the presenter up at call time and does nothing when it is
 * null, and every branch but one returns Unit. Codes 2 and 3 first save Base64-encoded JSON promo
 * parameters in preferences, then ask the activity view to open the subscription screen with the
 * FILTER_RESTORE placement.
 */
package unnamed

import android.util.Base64

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity

import kotlin.text.Charsets

class FeedSettingsLambda(
        @JvmField val activity: FeedSettingsActivity,
        @JvmField val action: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Any code other than 0 to 3 takes the final branch, which records the filter hint as
        // dismissed.
        when (action) {
            0 -> {
                val presenter = activity.getPresenter().presenter as FeedSettingsPresenter?
                if (presenter != null) {
                    presenter.preferences.setFeatureHintShown(FeatureName.FILTER)
                    presenter.updateFilterHint()
                }
                return Unit
            }
            1 -> {
                // The only branch with a non-Unit result: the spacing_large dimension converted to
                // whole pixels.
                return activity.resources.getDimensionPixelSize(R.dimen.spacing_large)
            }
            2 -> {
                val presenter = activity.getPresenter().presenter as FeedSettingsPresenter?
                if (presenter != null) {
                    val preferences = presenter.preferences
                    // Promo parameters are stored Base64-encoded before the subscription screen opens.
                    val charset = Charsets.UTF_8
                    val bytes = "{\"promo_channel\": \"client\", \"promo_scenario\": \"restore\"}"
                            .toByteArray(charset)
                    // Flag 0 is Base64.DEFAULT, which wraps output lines, so the stored string
                    // carries line breaks, including a trailing one.
                    val encoded = Base64.encode(bytes, 0)
                    preferences.setPromoParams(String(encoded, charset))
                    // Preferences are written before this cast, so with a null view the promo
                    // parameters are still saved but no screen opens.
                    val view = presenter.view as FeedSettingsActivity?
                    view?.openSubscription(
                            presenter.getSubscriptionSource(),
                            SubscriptionAction.CHANGE_PLAN,
                            PromoPlacement.FILTER_RESTORE
                    )
                }
                return Unit
            }
            3 -> {
                val presenter = activity.getPresenter().presenter as FeedSettingsPresenter?
                if (presenter != null) {
                    val preferences = presenter.preferences
                    val paidFeatures = presenter.paidFeatures
                    val activeSub = paidFeatures.getActiveSub()
                    // The scenario is restore_trial only when there is an active subscription and
                    // it is a trial. No subscription, or one that is not a trial, gives restore,
                    // as in code 2.
                    val params = "{\"promo_channel\": \"client\", \"promo_scenario\": \"" +
                            (if (activeSub != null && activeSub.isTrial()) "restore_trial" else "restore") +
                            "\"}"
                    val charset = Charsets.UTF_8
                    val bytes = params.toByteArray(charset)
                    val encoded = Base64.encode(bytes, 0)
                    preferences.setPromoParams(String(encoded, charset))
                    // Unlike code 2, which opens with CHANGE_PLAN, this path opens with
                    // RESUBSCRIBE.
                    val view = presenter.view as FeedSettingsActivity?
                    view?.openSubscription(
                            presenter.getSubscriptionSource(),
                            SubscriptionAction.RESUBSCRIBE,
                            PromoPlacement.FILTER_RESTORE
                    )
                }
                return Unit
            }
            else -> {
                val presenter = activity.getPresenter().presenter as FeedSettingsPresenter?
                if (presenter != null) {
                    presenter.preferences.setFeatureHintDismissed(FeatureName.FILTER)
                    presenter.onFilterHintDismissed()
                }
                return Unit
            }
        }
    }
}

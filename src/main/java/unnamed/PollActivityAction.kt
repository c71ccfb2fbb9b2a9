/*
 * Runs one of four actions on the poll editor's presenter, chosen by type when invoked. Type 0
 * marks the polls feature as seen and reports that the limit was shown. Types 1 and 2 store
 * Base64-encoded promo JSON and open the subscription screen to change plan or to resubscribe. Any
 * other value marks the feature as used and reports that the limit was dismissed. Every case does
 * nothing when the activity has no presenter.
 */
package unnamed

import android.util.Base64
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity
import kotlin.text.Charsets

class PollActivityAction(
        val activity: EditPollActivity,
        val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val view = activity.presenterHolder.presenter as PollEditorPresenter?
                if (view != null) {
                    view.preferences.markFeatureSeen(FeatureName.POLLS)
                    view.onFeatureLimitShown()
                }
            }
            1 -> {
                val view1 = activity.presenterHolder.presenter as PollEditorPresenter?
                if (view1 != null) {
                    // The promo JSON is encoded as UTF-8 bytes, then Base64 with default flags,
                    // and stored as a string before the subscription screen opens.
                    val bytes = """{"promo_channel": "client", "promo_scenario": "restore"}""".toByteArray(Charsets.UTF_8)
                    view1.preferences.setPromoData(String(Base64.encode(bytes, Base64.DEFAULT), Charsets.UTF_8))
                    view1.openSubscription(SubscriptionAction.CHANGE_PLAN)
                }
            }
            2 -> {
                val view2 = activity.presenterHolder.presenter as PollEditorPresenter?
                if (view2 != null) {
                    // The scenario is restore_trial only when the active subscription is a trial.
                    // No active subscription gives restore.
                    val bytes = """{"promo_channel": "client", "promo_scenario": "${if (view2.paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"}"}"""
                            .toByteArray(Charsets.UTF_8)
                    view2.preferences.setPromoData(String(Base64.encode(bytes, Base64.DEFAULT), Charsets.UTF_8))
                    view2.openSubscription(SubscriptionAction.RESUBSCRIBE)
                }
            }
            else -> {
                val view3 = activity.presenterHolder.presenter as PollEditorPresenter?
                if (view3 != null) {
                    view3.preferences.markFeatureUsed(FeatureName.POLLS)
                    view3.onFeatureLimitDismissed()
                }
            }
        }
    }
}

/*
 * Runs one of several paywall popup actions on HtmlSubscriptionPayPopupActivity, picked by the
 * action code given at construction. Codes 0 and 1 call page scripts in the web view. Code 2
 * retries billing unless the profile is permanently banned, 3 resets the popup and closes it, and
 * 4 marks it dismissed and finishes pending animations. Any other code gives haptic feedback while
 * the presenter is loading.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import java.util.Random
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState
import timber.log.Timber

class PaywallActionTask(val activity: HtmlSubscriptionPayPopupActivity, val action: Int) : Runnable {
	override fun run() {
		when (action) {
			0 -> {
				val tag = LogTag.HtmlPaywall.tag
				Timber.tag(tag).d("showAlreadyPurchasedError()")
				activity.webView.evaluateJavascript("showAlreadyPurchasedError();", null)
			}
			1 -> {
				val tag = LogTag.HtmlPaywall.tag
				Timber.tag(tag).d("showProducts()")
				activity.webView.evaluateJavascript("showProducts();", null)
			}
			2 -> {
				// When no presenter is held, nothing happens.
				val presenter = activity.presenterHolder.presenter as HtmlSubscriptionPayPopupPresenter?
				if (presenter != null) {
					if (presenter.profile.isPermBanned) {
						val view = presenter.view as HtmlSubscriptionPayPopupActivity?
						if (view != null) {
							Toast.makeText(view, R.string.toast_billing_error_perm_ban, Toast.LENGTH_SHORT).show()
						}
					} else {
						presenter.refreshBilling(SubscriptionRetryAction(presenter, 3))
					}
				}
			}
			3 -> {
				activity.popupState = PopupState.NONE
				activity.isLoadingShown = false
				activity.isDismissed = false
				activity.showAnimation = ZeroAnimation.second
				activity.hideAnimation = ZeroAnimation.second
				activity.loadingAnimation = ZeroAnimation.second
				// The popup is reset before closing, so the callback or back handling runs against
				// the cleared state.
				activity.webView.visibility = View.GONE

				val closeAction = activity.showCallback
				if (closeAction != null) {
					closeAction.invoke()
				} else {
					(activity.presenterHolder.presenter as HtmlSubscriptionPayPopupPresenter?)?.onBackPressed()
				}
			}
			4 -> {
				activity.isDismissed = true
				val empty = ZeroAnimation.first
				// Reapplies any saved insets, then runs each pending ZeroAnimationTask held in the
				// three animation fields and replaces that field with ZeroAnimation.first.
				activity.insetsSettings?.let { activity.onInsetsChanged(it, null) }
				(activity.loadingAnimation as? ZeroAnimationTask)?.let { it.task.run(); activity.loadingAnimation = empty }
				(activity.showAnimation as? ZeroAnimationTask)?.let { it.task.run(); activity.showAnimation = empty }
				(activity.hideAnimation as? ZeroAnimationTask)?.let { it.task.run(); activity.hideAnimation = empty }
			}
			else -> {
				val presenter = activity.presenterHolder.presenter as HtmlSubscriptionPayPopupPresenter?
				if (presenter != null && presenter.isLoading) {
					val random = Random().nextInt(10000)
					val vibrator = presenter.vibrator
					// One time in 10000 a longer pattern plays instead of the short tick
					if (random == 51) {
						// The array alternates off and on durations in milliseconds, starting with
						// a zero delay, and -1 plays the pattern once without repeating.
						vibrator.vibrate(
							longArrayOf(
								0L, 500L, 110L, 500L, 110L, 450L, 110L, 200L, 110L, 170L, 40L, 450L,
								110L, 200L, 110L, 170L, 40L, 500L
							), -1
						)
					} else {
						vibrator.vibrate(35L)
					}
				}
			}
		}
	}
}

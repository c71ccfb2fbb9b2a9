/*
 * Steps of a purchase-restore flow on the settings screen, chosen by kind. Any kind other than 0–2
 * adds the incoming list to purchases and queries trackingHelper again with a kind 0 step. Kind 0
 * queries once more with a kind 1 step that shares the same purchases list. Kind 1 keeps purchases
 * of lifetime products, turns the list into payments and sends them, with a kind 2 step as the
 * error handler. Kind 2 reports the failure. Every path that ends the flow clears isLoggingOut.
 */
package unnamed

import com.android.billingclient.api.Purchase
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import java.util.Objects
import kotlin.jvm.functions.Function1
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SettingsPresenter
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class PurchaseCallback2(
	@JvmField val viewModel: SettingsPresenter,
	@JvmField val purchases: ArrayList<Any?>,
	@JvmField val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				// The cast only checks the type; this step does not use the list.
				p1 as List<*>?
				viewModel.trackingHelper.subscribe(viewModel.lazyRandomValue.value, PurchaseCallback2(viewModel, purchases, 1))
			}

			1 -> {
				val productList = p1 as List<*>?
				if (productList == null) {
					val tag = LogTag.Maseratization.tag
					Timber.tag(tag).d("Error loading purchase list")
					viewModel.isLoggingOut = false
				} else {
					// Keep only purchases of products listed in the paid features
					val matching = ArrayList<Any?>()
					for (item in productList) {
						val purchase = item as Purchase
						if (viewModel.paidFeatures.lifetimeSubscriptionProductIds.contains(CoroutineViewUtils.extractProductId(purchase))) {
							matching.add(item)
						}
					}
					purchases.addAll(matching)
					// Maps every accumulated entry, including those added by the earlier step
					// without filtering, so each entry must be a Purchase; requireNonNull throws
					// on a null purchaseToken.
					val payments = purchases.mapTo(ArrayList<Payment>(purchases.size)) {
						val purchase = it as Purchase
						Payment(CoroutineViewUtils.extractProductId(purchase), Objects.requireNonNull(purchase.purchaseToken))
					}

					if (payments.isEmpty()) {
						val tag = LogTag.Maseratization.tag
						Timber.tag(tag).d("Subscription list is empty")
						val activity = viewModel.value as SettingsActivity?
						if (activity != null) {
							activity.showMessageDialog(activity.getString(R.string.dialog_message_no_purchases))
						}
						viewModel.isLoggingOut = false
						(viewModel.value as SettingsActivity?)?.setProgressVisible(false)
					} else {
						val tag = LogTag.Maseratization.tag
						Timber.tag(tag).d("Sending subscriptions to server: ${payments.size}")
						// The error step is given payments as its purchases, so inside it
						// purchases[0] is a Payment.
						RequestExecutor.execute(
								viewModel.authRepository.sendSubscriptions(payments),
								SettingsUpdateHandler(viewModel, 0),
								PurchaseCallback2(viewModel, payments as ArrayList<Any?>, 2),
								null, false, false, false
						)
					}
				}
			}

			2 -> {
				val error = p1 as Throwable
				val tag = LogTag.Maseratization.tag
				Timber.tag(tag).e(error, "Error when restoring subs: ${error.message}")

				// Only an AuthException supplies a code; any other error goes to the message
				// branch.
				val errorCode = (error as? AuthException)?.error?.code
				if (errorCode == "payment_already_have") {
					// Offer to move the subscription to this account
					val activity = viewModel.value as SettingsActivity?
					if (activity != null) {
						val message = error.message ?: ""
						// Non-empty because only a non-empty payments list is ever sent to the
						// server.
						val payment = purchases[0] as Payment
						val builder = DialogBuilder(activity)
						val params = builder.params as DialogParams
						params.message = message
						params.cancelable = true
						builder.setPositiveButton(R.string.sub_transfer_dialog_button, DialogClickListener(activity, 13, payment))
						builder.setNegativeButton(android.R.string.cancel, null)
						activity.dialog = builder.show()
					}
				} else {
					val message = error.message
					if (message != null) {
						(viewModel.value as SettingsActivity?)?.showMessageDialog(message)
					} else {
						val activity = viewModel.value as SettingsActivity?
						if (activity != null) {
							activity.showMessageDialog(activity.getString(R.string.dialog_message_purchases_not_restored))
						}
					}
				}
				viewModel.isLoggingOut = false
				(viewModel.value as SettingsActivity?)?.setProgressVisible(false)
			}

			else -> {
				// A null list logs the error and clears isLoggingOut without querying again.
				val list = p1 as List<*>?
				if (list == null) {
					val tag = LogTag.Maseratization.tag
					Timber.tag(tag).d("Error loading subscription list")
					viewModel.isLoggingOut = false
				} else {
					purchases.addAll(list)
					viewModel.trackingHelper.subscribe(viewModel.lazyRandomValue.value, PurchaseCallback2(viewModel, purchases, 0))
				}
			}
		}
	}
}

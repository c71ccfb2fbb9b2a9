/*
 * Switches a gift-sending screen between a gift chooser and a gift sender by adding, showing or
 * hiding two fragments that it finds by tag in the activity's fragment manager. The first onResume
 * subscribes to paid features, starts screen tracking under a random 12-character key and builds
 * the screen. Later resumes only refresh the coin balance and the gift list menu item and hint.
 * updateScreen reads mode, so any code that changes mode must call updateScreen afterwards.
 * onDestroy unsubscribes and stops tracking with the same key, which pairs it with the first
 * onResume.
 */
package unnamed

import android.os.Bundle
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.SendGiftPresenter
import rx.Subscription

class GiftSenderPresenter(
    val preferences: AppPreferences,
    val giftsInteractor: GiftsInteractor,
    val screenTracker: ScreenTracker,

    var senderIds: String?,
    var gift: Gift?,
    var forceSend: Boolean,

    val sourceScreen: String,
    val user: User?,
    val isStartingChat: Boolean,
    val chatId: String?,
    val scenario: String,
) : BaseLoadableState<GiftSenderActivity>() {

    /**
     * Computed once at construction, so setting gift or senderIds later does not change it or the
     * starting mode.
     */
    val hasPreset = gift != null || senderIds != null
    /**
     * In SENDER mode this controls the gift list menu item and its hint; CHOOSER mode always hides
     * both.
     */
    val fromPopup = scenario == "gifts_by_popup"
    /**
     * The same key starts and stops the tracker and goes into the arguments of both fragments.
     */
    val screenKey = StringUtils.randomString(12)

    // A preset gift or sender ids open the sender right away, otherwise the chooser is shown
    var mode = if (hasPreset) SenderMode.SENDER else SenderMode.CHOOSER
    /**
     * Separates one-time setup from the lighter refresh done on every later resume.
     */
    var isFirstResume = true

    lateinit var paidFeatures: PaidFeatures
    var subscription: Subscription? = null

    override fun onResume() {
        if (isFirstResume) {
            isFirstResume = false

            // Kept so onDestroy can unsubscribe.
            subscription = giftsInteractor.paidFeaturesObservable.subscribe(this::onNewPaidFeatures)
            screenTracker.start(screenKey)

            updateScreen()
        } else {
            // Later resumes only refresh the balance and the visibility flags; they do not rebuild
            // the fragments.
            value?.showBalance(paidFeatures.coinBalance)
            value?.apply {
                isGiftListVisible = fromPopup && mode == SenderMode.SENDER
                giftListMenuItem?.isVisible = isGiftListVisible
            }
            value?.apply {
                // The hint shows only for the popup scenario in SENDER mode while the stored flag
                // is false or absent, because getBoolean defaults to false.
                isGiftListHintVisible = fromPopup && mode == SenderMode.SENDER && preferences.prefs.getBoolean("gift_list_hint_was_closed", false) == false
            }
        }
    }

    override fun onDestroy() {
        // Stays null when onResume never ran, and then nothing is unsubscribed.
        subscription?.unsubscribe()
        screenTracker.stop(screenKey)
        super.onDestroy()
    }

    fun updateScreen() {
        when (mode) {
            SenderMode.SENDER -> {
                // The property is copied into a local so that it can be smart-cast after the null
                // check.
                val senderIds = this.senderIds
                val activity = value
                // senderIds wins over gift: when both are set, the sender gets senderIds and a
                // null gift.
                if (senderIds != null) {
                    if (activity != null) {
                        val senderFragment = activity.supportFragmentManager.findFragmentByTag("fragment_sender")
                        val chooserFragment = activity.supportFragmentManager.findFragmentByTag("fragment_chooser")
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        // An existing sender is only shown again, and its arguments are left
                        // unchanged, so new senderIds do not reach it.
                        if (senderFragment == null) {
                            val fragment = SendGiftFragment()
                            fragment.arguments = SendGiftArgs.createBundle(null, senderIds, sourceScreen, scenario, chatId, screenKey, forceSend)
                            transaction.add(R.id.content, fragment, "fragment_sender")
                        } else {
                            transaction.show(senderFragment)
                        }
                        if (chooserFragment != null) {
                            transaction.hide(chooserFragment)
                        }
                        transaction.commit()
                        activity.titleView.setText(R.string.multisend_gift_screen_title)
                    }
                } else {
                    if (activity != null) {
                        // Precondition: in SENDER mode, gift must be non-null whenever senderIds
                        // is null, or this assertion throws.
                        val gift = this.gift!!
                        val senderFragment = activity.supportFragmentManager.findFragmentByTag("fragment_sender")
                        val chooserFragment = activity.supportFragmentManager.findFragmentByTag("fragment_chooser")
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        if (senderFragment == null) {
                            val fragment = SendGiftFragment()
                            // The gift's id fills the slot that carries senderIds in the other
                            // branch.
                            fragment.arguments = SendGiftArgs.createBundle(gift, gift.id, sourceScreen, scenario, chatId, screenKey, forceSend)
                            transaction.add(R.id.content, fragment, "fragment_sender")
                        } else {
                            // The already added sender switches to the selected gift
                            val sendGiftFragment = senderFragment as? SendGiftFragment
                            if (sendGiftFragment != null) {
                                val presenter = sendGiftFragment.presenterHolder.presenter as SendGiftPresenter?
                                if (presenter != null) {
                                    val subscriptions = presenter.subscriptions
                                    presenter.forceSend = forceSend
                                    val params = mapOf("gift_id" to presenter.giftId, "scenario" to presenter.scenarioName())
                                    // This analytics event fires on every reselection, even when
                                    // the same gift is picked again.
                                    RxUtils.subscribeSilently(presenter.sendAnalyticsEventUseCase.createObservable("product_payment", "payment_action", "gift_selected", params))
                                    // A full reset happens only for a different gift. For example,
                                    // if the presenter holds id "a" and "b" arrives, its state is
                                    // reset and reloaded; if "a" arrives again, only forceSend is
                                    // updated.
                                    if (presenter.gift == null || presenter.giftId != gift.id) {
                                        // Work still running for the old gift is cancelled before
                                        // its state is overwritten.
                                        subscriptions?.clear()
                                        presenter.isSending = false
                                        presenter.isSent = false
                                        presenter.gift = gift
                                        presenter.giftId = gift.id
                                        presenter.value?.showGift(gift, presenter.recipient, presenter.recipientsCount)
                                        // Products and their load flags are cleared so that the
                                        // load started below begins from an empty state.
                                        presenter.products = null
                                        presenter.isProductsLoaded = false
                                        presenter.isProductsLoadFailed = false
                                        presenter.updateGift(gift)
                                        presenter.updateBalance()
                                        presenter.updateSendButton()
                                        // The new products load joins the same container, so the
                                        // next gift change can cancel it by clearing it.
                                        subscriptions!!.add(RxUtils.subscribeSilently(presenter.getGiftProductsUseCase.createObservable(presenter.giftId)))
                                    }
                                }
                            }
                            transaction.show(senderFragment)
                        }
                        if (chooserFragment != null) {
                            transaction.hide(chooserFragment)
                        }
                        transaction.commit()
                        activity.titleView.setText(R.string.multisend_gift_screen_title)
                    }
                }

                // Unlike the later-resume path, this does not re-check mode, because this branch
                // already runs only in SENDER mode.
                value?.apply {
                    isGiftListVisible = fromPopup
                    giftListMenuItem?.isVisible = isGiftListVisible
                }
                value?.apply {
                    isGiftListHintVisible = fromPopup && preferences.prefs.getBoolean("gift_list_hint_was_closed", false) == false
                }
            }
            SenderMode.CHOOSER -> {
                val activity = value
                if (activity != null) {
                    val senderFragment = activity.supportFragmentManager.findFragmentByTag("fragment_sender")
                    val chooserFragment = activity.supportFragmentManager.findFragmentByTag("fragment_chooser")
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // The chooser is created once with its arguments; after that it is only shown
                    // again.
                    if (chooserFragment == null) {
                        val fragment = ChooseGiftFragment()
                        val bundle = Bundle()
                        bundle.putString("ARG_SCENARIO", scenario)
                        bundle.putString("ARG_SCREEN_KEY", screenKey)
                        bundle.putParcelable("ARG_USER", user)
                        bundle.putBoolean("ARG_IS_STARTING_CHAT", isStartingChat)
                        fragment.arguments = bundle
                        transaction.add(R.id.content, fragment, "fragment_chooser")
                    } else {
                        transaction.show(chooserFragment)
                    }
                    if (senderFragment != null) {
                        transaction.hide(senderFragment)
                    }
                    transaction.commit()
                    activity.titleView.setText(R.string.send_gift_screen_title_select)
                }

                value?.apply {
                    isGiftListVisible = false
                    giftListMenuItem?.isVisible = isGiftListVisible
                }
                value?.apply { isGiftListHintVisible = false}
            }
        }
    }
}

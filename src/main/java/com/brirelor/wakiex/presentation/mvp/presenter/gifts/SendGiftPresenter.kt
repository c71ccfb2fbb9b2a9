/*
 * Drives a gift-sending screen with two sub-screens: a gift list and a single chosen gift. It
 * opens on the gift when popupType is PROMO and on the list otherwise. On the first attach it
 * registers the screen with the navigation manager, subscribes to paid features for the coin
 * balance and loads the gift list. Every attach redraws the view from the presenter's own fields,
 * so loaded gifts, the chosen gift, its text and progress carry over when the view is recreated.
 * Sending compares the coin balance with the gift cost and opens a pay popup when coins are short.
 * onDestroy unsubscribes and removes the screen.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListUseCase
import com.brirelor.wakiex.domain.interactor.pay.SendGiftUseCase
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract.ISendGiftPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract.ISendGiftView
import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract.PopupType
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import rx.Subscription
import kotlin.math.max

class SendGiftPresenter(
        private val getGiftListUseCase: GetGiftListUseCase,
        private val sendGiftUseCase: SendGiftUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val appPreferences: AppPreferences,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val navigationManager: INavigationManager,
        private val popupType: PopupType,
        private val targetUserId: String,
        chosenGift: Gift?,
        scenario: String?
) : MvpPresenter<ISendGiftView>(), ISendGiftPresenter {

    private val gifts = mutableListOf<Gift>()
    /**
     * A random 12-character key is made for each presenter. It is passed as both ids to the
     * navigation manager and removed again in onDestroy.
     */
    private val screenKey: String = StringGenerator(12).nextString()

    /**
     * Starting on GIFT requires chosenGift to be non-null, because showActualView dereferences it
     * with !! on attach.
     */
    private var state = if (popupType == PopupType.PROMO) State.GIFT else State.LIST
    private var chosenGift: Gift? = chosenGift
    private var giftText: String? = null
    /**
     * Set true when the user switches sub-screens, and reset after any back press. For example:
     * LIST, click a gift (now GIFT, canGoBack true), back (LIST, canGoBack false), back again
     * calls finish(null).
     */
    private var canGoBack = false
    private var firstStart = true

    private var loadingInProgress = false
    private var listLoadError = false
    private var sendingInProgress = false

    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Assigned only when the features stream emits a non-null value. buyClicked and sendClicked
     * read it, so calling them before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paidFeatures: PaidFeatures

    private var scenario: String? = scenario
    /**
     * Analytics and the send request always get a scenario, defaulting to "gifts". The pay popup
     * receives the raw, possibly null value.
     */
    private val analyticsScenario = scenario ?: "gifts"

    override fun onViewAttached() {
        // The same list instance is handed over on every attach, so a recreated view shows the
        // gifts already loaded.
        view?.setItems(gifts)

        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "gift_list")

            // observe features
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe {
                onNewPaidFeatures(it)
            }

            loadGifts()
        }

        view?.showGiftListHint(popupType == PopupType.PROMO && !appPreferences.giftListHintWasClosed)
        showActualView()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        navigationManager.removeScreen(screenKey)
    }

    override fun itemClicked(entity: Gift) {
        chosenGift = entity
        // Text is cleared before changeState so that showGift renders the newly chosen gift
        // without the previous message.
        giftText = null
        changeState(State.GIFT)
        canGoBack = true

        // Only the first gift of each of these types sets its "dialog shown" flag. Later clicks,
        // or other types, match no branch.
        when {
            entity.type == GiftType.SILVER && !appPreferences.wasSilverGiftDialogShown() -> {
                appPreferences.setWasSilverGiftDialogShown()
            }

            entity.type == GiftType.GOLD && !appPreferences.wasGoldGiftDialogShown() -> {
                appPreferences.setWasGoldGiftDialogShown()
            }

            entity.type == GiftType.BRILLIANT && !appPreferences.wasBrilliantGiftDialogShown() -> {
                appPreferences.setWasBrilliantGiftDialogShown()
            }
        }
    }

    override fun loadMore() {
        // do nothing
    }

    override fun retryLoadClicked() {
        loadGifts()
    }

    override fun buyClicked() {
        view?.openGiftsPayPopup(
                chosenGift?.let { max(it.cost - paidFeatures.coinBalance, 0) } ?: 0,
                null,
                scenario
        )
    }

    override fun giftTextChanged(text: String?) {
        giftText = text
    }

    override fun sendClicked() {
        // For example, cost 100 with balance 30 opens the pay popup asking for 70 coins, along
        // with the gift id. Cost 100 with balance 100 sends.
        if (paidFeatures.coinBalance >= chosenGift!!.cost) {
            sendGift()
        } else {
            view?.openGiftsPayPopup(
                chosenGift!!.cost - paidFeatures.coinBalance,
                chosenGift?.id,
                scenario
            )
        }
    }

    override fun backPressed() {
        when {
            canGoBack && state == State.LIST -> changeState(State.GIFT)
            canGoBack && state == State.GIFT -> changeState(State.LIST)
            else -> view?.finish(null)
        }

        canGoBack = false
    }

    override fun giftListClicked() {
        canGoBack = true
        changeState(State.LIST)

        // Persisting this flag keeps the hint hidden on later attaches, because of the condition
        // checked on attach.
        appPreferences.giftListHintWasClosed = true
        view?.showGiftListHint(false)
    }

    private fun loadGifts() {
        // Ignores a retry while a load is running, so results are never appended twice
        // concurrently.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false

        view?.showItemsLoader()
        getGiftListUseCase.executeBy({
            loadingInProgress = false

            // Results are appended, then the whole list from index 0 is reported as inserted.
            gifts.addAll(it)

            view?.showList()
            view?.itemRangeInserted(0, gifts.size)
        }, {
            loadingInProgress = false
            listLoadError = true
            view?.showItemsLoadError()
        })
    }

    private fun sendGift() {
        // Blocks repeated send taps until the current request finishes.
        if (sendingInProgress) return

        sendingInProgress = true
        view?.setIsInProgress(true)
        sendGiftUseCase.init(
                userId = targetUserId,
                giftId = chosenGift!!.id,
                text = giftText,
                scenario = analyticsScenario
        )
        sendGiftUseCase.executeBy({
            sendingInProgress = false
            view?.setIsInProgress(false)
            // On success the screen closes with the send result. On failure only progress is
            // cleared and the screen stays open.
            view?.finish(it)
        }, {
            sendingInProgress = false
            view?.setIsInProgress(false)
        })
    }

    private fun showActualView() {
        // The loader is shown only while loading with nothing to display. Otherwise an error takes
        // precedence over the list.
        if (loadingInProgress && gifts.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }

        // Re-entering the current sub-screen on each attach also repeats its navigation subscreen
        // update and its analytics event.
        when (state) {
            State.GIFT -> showGift(chosenGift!!, giftText)
            State.LIST -> showGiftList()
        }

        view?.setIsInProgress(sendingInProgress)
    }

    private fun showGiftList() {
        view?.showGiftList()
        navigationManager.changeSubscreen(screenKey, screenKey, "gift_list", true)
        sendPaymentAnalytics("gifts_list", mapOf("scenario" to analyticsScenario))
    }

    private fun showGift(gift: Gift, giftText: String?) {
        view?.showGift(gift, giftText)
        navigationManager.changeSubscreen(screenKey, screenKey, "gift_send", true)
        sendPaymentAnalytics("gift_selected", mapOf("gift_id" to gift.id, "scenario" to analyticsScenario))
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are skipped, so the last known balance is kept.
        if (paidFeatures == null) return

        this.paidFeatures = paidFeatures
        view?.coinBalanceChanged(paidFeatures.coinBalance)
    }

    private fun sendPaymentAnalytics(action: String, attrs: Map<String, String>) {
        sendAnalyticsUseCase.init(AnalyticsCategory.PRODUCT_PAYMENT, AnalyticsEvent.PAYMENT_ACTION, action, attrs)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun changeState(newState: State) {
        // Returning early on an unchanged state avoids duplicate redraws, navigation updates and
        // analytics events.
        if (state == newState) {
            return
        }

        state = newState

        when (state) {
            State.LIST -> showGiftList()
            State.GIFT -> showGift(chosenGift!!, giftText)
        }
    }

    private enum class State {
        GIFT, LIST
    }

}

/*
 * Drives the gift-choosing screen. On the first attach it reads two A/B flags from the local
 * takeoff status, subscribes to gift update events and loads the gift list; on later attaches it
 * reuses the cached list, wishlist and flags. The gifts list is shared state: loading appends to
 * it, and update events patch its items in place. The loadingInProgress and listLoadError flags
 * decide whether the view shows the loader, the error state or the list. The event subscription is
 * released in onDestroy.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftsForSendUseCase
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * Presenter for choosing a gift to send.
 */
class ChooseGiftPresenter(
        private val getGiftsForSendUseCase: GetGiftsForSendUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        private val navigationManager: INavigationManager,
        private val gson: Gson,
        private val user: User?,
        private val isStartingChat: Boolean,
        private val screenKey: String,
        scenario: String?

) : MvpPresenter<ChooseGiftContract.IChooseGiftView>(), ChooseGiftContract.IChooseGiftPresenter {

    /**
     * Loading appends to this list rather than replacing it, and it survives view re-attachment.
     */
    private val gifts = ArrayList<Gift>()
    /**
     * Cached so that a re-attached view gets the wishlist again without another request.
     */
    private var userWishlist: ChooseGiftContract.UserWishlist? = null
    /**
     * Blocks overlapping loads. When the list is empty, it also makes showActualView choose the
     * loader.
     */
    private var loadingInProgress = false
    private var listLoadError = false
    /**
     * Cleared on the first attach, so the flag reads, the subscription and the initial load happen
     * once per presenter.
     */
    private var firstStart = true
    private var shouldShowPrice = false
    private var giftRequestAvailable = false
    /**
     * Falls back to "gifts" when no scenario is given, and is sent with the gifts_list analytics
     * event.
     */
    private var analyticsScenario = scenario ?: "gifts"

    /**
     * Generated once per presenter and passed as the subscreen id to changeSubscreen on every
     * resume.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    override fun onViewAttached() {
        // Rebinds the retained list first, so a recreated view shows gifts that were already
        // loaded.
        view?.setItems(gifts)

        if (firstStart) {
            firstStart = false
            getLocalTakeoffStatusUseCase.executeBy { takeoffStatus ->
                shouldShowPrice = takeoffStatus?.containsAbGroup(AbTestGroup.COMPLIMENTS_SHOW_PRICE) ?: false
                giftRequestAvailable = takeoffStatus?.containsAbGroup(AbTestGroup.FEEDBACK_BUTTON) ?: false
            }

            getGiftUpdatedEventsUseCase.executeBy(::onGiftUpdatedEvent)

            loadGifts()
        } else {
            // Later attaches only replay the cached wishlist, because the gifts were already set
            // above.
            userWishlist?.let { view?.setUserWishlist(it) }
        }

        // The receiver is passed only when starting a chat with a known user; otherwise it is
        // null.
        view?.init(
                showPrice = shouldShowPrice,
                giftRequestAvailable = giftRequestAvailable,
                receiver = if (user != null && isStartingChat) user else null
        )

        showActualView()
    }

    override fun onDestroy() {
        // Releases the gift-event subscription made on the first attach.
        getGiftUpdatedEventsUseCase.unsubscribe()
    }

    override fun onResume() {
        sendPaymentAnalytics("gifts_list", mapOf("scenario" to analyticsScenario))
        navigationManager.changeSubscreen(screenKey, subscreenKey, "gift_list", true)
    }

    /**
     * Inner items view callbacks
     */

    override fun giftRequestClicked() {
        view?.openGiftRequestScreen()
    }

    override fun wishedGiftClicked(gift: Gift) {
        view?.newGiftSelected(gift, true)
    }

    override fun itemClicked(entity: Gift) {
        view?.newGiftSelected(entity, false)
    }

    override fun retryLoadClicked() {
        loadGifts()
    }

    override fun loadMore() {
        // Stub
    }

    /**
     * Private methods.
     */

    private fun sendPaymentAnalytics(screenName: String, map: Map<String, String>) {
        sendAnalyticsUseCase.init("product_payment", "payment_action", screenName, map)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun showActualView() {
        // Example: a reload in progress with 5 cached gifts shows the list, not the loader. The
        // error state is checked only when the presenter is not loading into an empty list.
        if (loadingInProgress && gifts.isEmpty()) {
            view?.showItemsLoader()
        } else if (listLoadError) {
            view?.showItemsLoadError()
        } else {
            view?.showList()
        }
    }

    private fun loadGifts() {
        // Extra retry taps while a request is pending are ignored.
        if (loadingInProgress) {
            return
        }

        loadingInProgress = true
        // Clears an earlier error so that showActualView stops reporting it during the retry.
        listLoadError = false

        view?.showItemsLoader()

        // A null user requests gifts without a receiver id.
        getGiftsForSendUseCase.init(user?.id)
        getGiftsForSendUseCase.executeBy(
                onNext = {
                    loadingInProgress = false
                    gifts.addAll(it.gifts)

                    view?.showList()
                    view?.itemRangeInserted(0, gifts.size)

                    if (user != null && it.giftWishList?.isNullOrEmpty() == false) {
                        // Stored only for a known user with a non-empty wishlist; otherwise any
                        // earlier value is kept.
                        userWishlist = ChooseGiftContract.UserWishlist(user, it.giftWishList!!)
                        userWishlist?.let { view?.setUserWishlist(it) }
                    }
                },
                onError = {
                    loadingInProgress = false
                    listLoadError = true
                    view?.showItemsLoadError()
                })
    }

    /**
     * Applies a gift update to every cached gift with a matching id by repopulating it from the
     * event JSON through gson.
     */
    internal fun onGiftUpdatedEvent(event: GiftUpdatedEvent) {
        val giftJson = event.jsonObject
        val giftId = giftJson.getId()

        // Events whose JSON has no id are dropped.
        giftId ?: return

        // Matching items are changed in place, and no view callback is made here.
        gifts
                .filter { it.id == giftId }
                .forEach { it.populateFromJson(giftJson, gson) }
    }
}

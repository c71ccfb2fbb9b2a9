/*
 * Drives the screen where a gift is picked for a talk request. On the first attach it loads the
 * local profile, subscribes to paid-feature and gift-update streams, then loads the saved autogift
 * before the gift list, so the saved gift can be moved to the top and preselected. Clicks from the
 * view change the selected gift and a three-state autogift toggle. Done either accepts the gift
 * when the coin balance covers its cost or opens the pay popup. On dismiss the result goes back
 * through setResult, and onDestroy ends the streams.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListForTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase
import com.brirelor.wakiex.domain.interactor.talk.SetTalkRequestAutogiftUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.AutogiftState
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.IChooseGiftForRequestPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.IChooseGiftForRequestView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.Subscription

class ChooseGiftForRequestPresenter(
        private val getGiftListForTalkRequestUseCase: GetGiftListForTalkRequestUseCase,
        private val getTalkRequestAutogiftUseCase: GetTalkRequestAutogiftUseCase,
        private val setTalkRequestAutogiftUseCase: SetTalkRequestAutogiftUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
        private val gson: Gson,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val user: User)
    : MvpPresenter<IChooseGiftForRequestView>(), IChooseGiftForRequestPresenter  {

    /**
     * Read by showActualView so a re-attached view shows the error state instead of the list.
     */
    internal var listLoadError = false
    /**
     * Set for the whole nested autogift-then-list load and cleared by each of its success and
     * failure paths.
     */
    internal var loadingInProgress = false
    /**
     * Set only by onNewPaidFeatures with a non-null value; the re-attach branch checks
     * isInitialized before reading it.
     */
    private lateinit var paidFeatures: PaidFeatures
    private lateinit var profile: Profile
    private var paidFeaturesSubscription: Subscription? = null

    /**
     * Makes subscriptions, loading and analytics run once per presenter; later attaches only
     * replay the stored state to the new view.
     */
    private var firstStart = true

    /**
     * SAVED means a stored autogift exists; UNCHECKED means doneClicked will not store the chosen
     * gift.
     */
    private var autoGiftState = AutogiftState.CHECKED

    internal val gifts = mutableListOf<Gift>()

    internal var selectedGift: Gift? = null
    private var autogift: Gift? = null

    /**
     * Set only when doneClicked accepts a gift, so dismissing by close or back returns no selected
     * gift.
     */
    private var isSuccess = false

    override fun onViewAttached() {
        // The presenter's own list is passed; later additions are reported through
        // itemRangeInserted rather than by calling setItems again.
        view?.setItems(gifts)

        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy({ profile -> this.profile = profile })
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { onNewPaidFeatures(it) }
            getGiftUpdatedEventsUseCase.executeBy({ onGiftUpdatedEvent(it) })
            loadGifts()
            sendPaymentAnalytics("gifts_list", mapOf("scenario" to "gift_request"))
        } else {
            view?.autogiftStateChanged(autoGiftState)
            if (::paidFeatures.isInitialized) view?.coinBalanceChanged(paidFeatures.coinBalance)
        }

        view?.init(profile)
        showActualView()
    }

    override fun loadMore() {
    }

    override fun onDestroy() {
        getGiftUpdatedEventsUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun onDismiss() {
        // The autogift is returned even when no gift was accepted.
        view?.setResult(user, selectedGift?.takeIf { isSuccess }, autogift)
    }

    override fun buyClicked() {
        // With nothing selected this sends cost 0 and a null id.
        view?.openGiftsPayPopup(selectedGift?.cost ?: 0, selectedGift?.id, "gift_request")
    }

    override fun closeClicked() {
        view?.dismiss()
    }

    override fun autosaveClicked() {
        // Checked and unchecked just flip. Leaving SAVED clears the stored autogift by saving null
        // and closes the screen.
        autoGiftState = when (autoGiftState) {
            AutogiftState.CHECKED ->  AutogiftState.UNCHECKED
            AutogiftState.UNCHECKED -> AutogiftState.CHECKED
            AutogiftState.SAVED -> {
                autogift = null
                saveAutogift(null)
                view?.dismiss()
                AutogiftState.UNCHECKED
            }
        }
        view?.autogiftStateChanged(autoGiftState)
    }

    override fun doneClicked() {
        // Needs a selected gift; selectedGift stays null until the list has loaded with at least
        // one gift.
        val selectedGift = selectedGift!!
        // With a balance of 50, a gift costing 30 is accepted, while one costing 80 opens the pay
        // popup instead.
        if (paidFeatures.coinBalance >= selectedGift.cost) {
            // Both CHECKED and SAVED store the chosen gift as the new autogift.
            if (autoGiftState != AutogiftState.UNCHECKED) {
                autogift = selectedGift
                saveAutogift(autogift)
            }
            isSuccess = true
            view?.dismiss()
        } else {
            view?.openGiftsPayPopup(this.selectedGift?.cost ?: 0, this.selectedGift?.id, "gift_request")
        }
    }

    override fun itemClicked(entity: Gift) {
        selectedGift = entity
        view?.newGiftSelected(entity)
    }

    override fun retryLoadClicked() {
        loadGifts()
    }

    private fun showActualView() {
        when {
            // The loader is shown only while nothing has loaded yet; an error beats showing the
            // list.
            loadingInProgress && gifts.isEmpty() -> view?.showItemsLoader()
            listLoadError -> view?.showItemsLoadError()
            else -> view?.showList()
        }
    }

    private fun loadGifts() {
        // Stops a retry from starting a second load that would add the gifts twice.
        if (loadingInProgress) return

        loadingInProgress = true
        listLoadError = false
        view?.showItemsLoader()

        // The list request starts inside the autogift callback, so the list handling below already
        // sees the saved gift in selectedGift. A failure of either request sets the error state.
        getTalkRequestAutogiftUseCase.executeBy({ gift ->
                    autogift = gift
                    selectedGift = gift
                    if(selectedGift != null)autoGiftState = AutogiftState.SAVED
                    view?.autogiftStateChanged(autoGiftState)
            getGiftListForTalkRequestUseCase.executeBy({ gifts ->
                loadingInProgress = false
                this.gifts.addAll(gifts)
                if (selectedGift != null) {
                    // Move the saved autogift to the top of the list, or fall back to the first gift if it's gone
                    val index = this.gifts.indexOfFirst { it.id == selectedGift?.id }
                    if (index < 0) {
                        this.selectedGift = this.gifts.firstOrNull()
                    } else {
                        this.gifts.removeAt(index)
                        // For list [A, B, C] with saved gift B, index is 1 and the list becomes
                        // [B, A, C]. The object put on top is the saved autogift instance, not the
                        // list's copy.
                        this.gifts.add(0, selectedGift!!)
                    }
                } else {
                    selectedGift = this.gifts.firstOrNull()
                }
                view?.showList()
                // The view is told that the whole list, from position 0, was inserted.
                view?.itemRangeInserted(0, this.gifts.size)
                selectedGift?.let { view?.newGiftSelected(it) }

            }, {
                loadingInProgress = false
                listLoadError = true
                view?.showItemsLoadError()
            })
        }, {
                    loadingInProgress = false
                    listLoadError = true
                    view?.showItemsLoadError()
        })
    }

    private fun saveAutogift(gift: Gift?) {
        // A null id stores "no autogift".
        setTalkRequestAutogiftUseCase.init(gift?.id)
        // Success and failure are both ignored, so a failed save is not shown to the user.
        setTalkRequestAutogiftUseCase.executeBy({  }, {  })
    }

    internal fun onGiftUpdatedEvent(event: GiftUpdatedEvent) {
        val giftJson = event.jsonObject
        // Events without an id are ignored. Every gift with a matching id is updated in place, and
        // the view is not notified here.
        val giftId = giftJson.getId()
        if (giftId != null) {
            gifts.forEach { gift ->
                if (gift.id == giftId) {
                    gift.populateFromJson(giftJson, gson)
                }
            }
        }
    }

    internal fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are skipped, so the last known balance stays in use.
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures
        view?.coinBalanceChanged(paidFeatures.coinBalance)
    }

    private fun sendPaymentAnalytics(action: String, params: Map<String, String>) {
        sendAnalyticsUseCase.init(
                "product_payment",
                "payment_action",
                action,
                params
        )
        // Sends the event without the presenter handling any result.
        sendAnalyticsUseCase.executeSilently()
    }

    companion object {
    }
}

/*
 * Presenter for a screen that sends one gift to several chosen candidates in one request and lets
 * the user add or remove that gift from a wishlist. On the first attach it subscribes to paid
 * features, reads A/B flags from the takeoff status, listens for gift-updated events, and starts
 * loading the gift and its candidates; every attach then replays the state kept in fields onto the
 * view. The loading and error flags have setters that call the view, so assigning a flag is how
 * the UI is updated. Selection is stored on the CandidateForGift objects themselves. Sending
 * compares the total price with the coin balance, then either opens a pay popup or calls the
 * multisend use case and clears the selection and message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetCandidatesForGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.MultisendGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.UserIdIndexed
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription

/**
 * gift may be null at construction, in which case candidates are loaded only after loadGift
 * succeeds; giftId and gift are replaced when another gift is chosen.
 */
class MultisendGiftPresenter(
        // use cases
        private val getCandidatesForGiftUseCase: GetCandidatesForGiftUseCase,
        private val multisendGiftUseCase: MultisendGiftUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getGiftUseCase: GetGiftUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val wishGiftUseCase: WishGiftUseCase,
        private val unwishGiftUseCase: UnwishGiftUseCase,
        private val getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,

        // managers
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val navigationManager: INavigationManager,

        // preferences
        private val appPreferences: AppPreferences,

        private val gson: Gson,
        private val screenKey: String,
        private val targetUserId: String?,
        private var giftId: String,
        private var gift: Gift?,
        private var isGiftFromWishlist: Boolean,
        private val scenario: String?,
        private val icebreakerId: String?) : MvpPresenter<MultisendGiftContract.IMultisendGiftView>(), MultisendGiftContract.IMultisendGiftPresenter {

    /**
     * Null until a candidate load succeeds, and reset to null when a new gift is selected; while
     * null, updateCost returns early and the checked count is 0.
     */
    private var candidates: List<CandidateForGift>? = null

    /**
     * Only a true value reaches the view; setting false makes no view call, so the success or
     * error branch must update the view itself.
     */
    private var candidatesLoadInProgress = false
        set(value) {
            field = value
            if (value) view?.showCandidatesLoader()
        }

    private var candidatesLoadError = false
        set(value) {
            field = value
            if (value) view?.showCandidatesError()
        }

    private var giftLoadInProgress = false
        set(value) {
            field = value
            if (value) view?.showGiftLoader()
        }

    private var giftLoadError = false
        set(value) {
            field = value
            if (value) view?.showGiftError()
        }

    private var messageText: String? = null

    /**
     * Unlike the load flags, both true and false are pushed to the view.
     */
    private var sendingInProgress = false
        set(value) {
            field = value
            view?.setIsInProgress(value)
        }

    private var shouldShowPrice = false
    private var shouldShowWishButton = false

    /**
     * Generated once per presenter instance and passed to changeSubscreen on every resume.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    /**
     * Computed on each read, so it follows isGiftFromWishlist changes made in newGiftSelected;
     * e.g. a null scenario with a wishlist gift gives "gifts_wishlist", and "chat" with a
     * non-wishlist gift gives "chat".
     */
    private val analyticsScenario get() = (scenario ?: "gifts") + if (isGiftFromWishlist) "_wishlist" else ""

    // paid features
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Assigned only in onNewPaidFeatures with a non-null value; sendClicked reads it, so an
     * emission must have arrived before a send reaches the balance check.
     */
    private lateinit var paidFeatures: PaidFeatures

    // init
    private var firstStart = true

    companion object {
        private val CANDIDATES_LOAD_LIMIT: Int? = null
    }

    override fun onViewAttached() {
        // Subscriptions and loads run once per presenter, so later re-attaches do not duplicate
        // them.
        if (firstStart) {
            firstStart = false

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { onNewPaidFeatures(it) }
            getLocalTakeoffStatusUseCase.executeBy({
                // A null status yields false for both flags through the == true comparison.
                shouldShowPrice = it?.containsAbGroup(AbTestGroup.COMPLIMENTS_SHOW_PRICE) == true
                shouldShowWishButton = it?.containsAbGroup(AbTestGroup.SHOW_WISH_GIFT_BUTTON) == true
            })
            getGiftUpdatedEventsUseCase.executeBy({ onGiftUpdatedEvent(it) })

            loadGift()
            // Local copy allows the smart cast; when no gift was passed in, loadGift's success
            // handler starts the candidate load instead.
            val gift = gift
            if (gift != null) loadCandidates(gift)
        }

        // show data from presenter fields
        showActualGiftView()
        showActualCandidatesView()
        showHintIfNeeded()
        updateCheckedCandidatesCount()
        updateCost()
        view?.setIsInProgress(sendingInProgress)
        view?.setMessageText(messageText)
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        getGiftUpdatedEventsUseCase.unsubscribe()
    }

    override fun onResume() {
        // Sent on every resume, not just the first.
        sendPaymentAnalytics("gift_selected", mapOf("gift_id" to giftId,
                                                    "scenario" to analyticsScenario))

        navigationManager.changeSubscreen(screenKey, subscreenKey, "gift_send_many", true)
    }

    /*
        Presenter events
     */

    override fun retryGiftClicked() {
        loadGift()
    }

    override fun retryCandidatesClicked() {
        gift?.let { loadCandidates(it) }
    }

    override fun checkedStateChanged(candidate: CandidateForGift, checked: Boolean) {
        // Mutates the shared candidate object, so the selection survives view re-attaches and is
        // read back by the count and cost updates.
        candidate.isSelected = checked
        updateCheckedCandidatesCount()
        updateCost()
    }

    override fun sendClicked() {
        val candidates = candidates
        if (candidates != null) {
            // Each id is paired with the candidate's position in the full list; e.g. for [A, B, C]
            // with B and C checked this yields (B, 1) and (C, 2).
            val selectedCandidates = candidates.filter { it.isSelected }

            val selectedUserIds = selectedCandidates.mapTo(ArrayList<UserIdIndexed>(selectedCandidates.size)) {
                UserIdIndexed(it.user.id, candidates.indexOf(it))
            }

            if (selectedUserIds.isNotEmpty()) {
                // Candidates are only loaded for a non-null gift, and nothing in this class sets
                // gift back to null.
                val gift = gift!!

                val totalPrice = selectedUserIds.size * gift.cost
                val coinBalance = paidFeatures.coinBalance

                // E.g. 3 recipients at cost 10 make 30; with a balance of 25 the pay popup opens
                // for 30 and nothing is sent.
                if (coinBalance < totalPrice) {
                    view?.openPayPopup(totalPrice, gift.id, analyticsScenario)

                } else {
                    sendGift(selectedUserIds)
                }
            }
        }
    }

    override fun newGiftSelected(gift: Gift, isGiftFromWishlist: Boolean) {
        this.isGiftFromWishlist = isGiftFromWishlist
        // Analytics are reported before the same-gift check, so reselecting the current gift is
        // still logged.
        sendPaymentAnalytics("gift_selected", mapOf("gift_id" to gift.id,
                                                    "scenario" to analyticsScenario))

        if (this.gift != null && this.giftId == gift.id) {
           // new gift is previous so do nothing
            return
        }

        // reset gift loading state
        giftLoadInProgress = false
        giftLoadError = false
        // Drops any in-flight load so a stale result cannot overwrite the newly chosen gift.
        getGiftUseCase.unsubscribe()

        // set new gift to field
        this.gift = gift
        giftId = gift.id

        // update gift view
        view?.showGift(gift, shouldShowPrice, shouldShowWishButton)

        // reset candidates
        setCandidates(null)

        // stop current candidates loading
        getCandidatesForGiftUseCase.unsubscribe()
        // Must be cleared before loadCandidates, which returns at once while this flag is true.
        candidatesLoadInProgress = false
        candidatesLoadError = false

        // start new candidates loading
        loadCandidates(gift)

        // reset all selected
        updateCheckedCandidatesCount()
        // Candidates are null at this point, so the count becomes 0 and updateCost returns early
        // without pushing a price.
        updateCost()

        // reload gift silently
        justLoadGift()
    }

    override fun giftTextChanged(text: String) {
        messageText = text
    }

    override fun wishClicked() {
        val gift = gift!!

        // The confirmation dialog is shown once per install; after the preference is set, wishing
        // happens directly with a toast.
        if (gift.isInWishlist) {
            view?.showUnwishGiftDialog()

        } else if (!appPreferences.getGiftWishDialogWasShown()) {
            view?.showWishGiftDialog()
            appPreferences.setGiftWishDialogWasShown()

        } else {
            wishGift(false)
        }
    }

    override fun giftWishDialogResult(confirm: Boolean) {
        if (confirm) {
            wishGift(true)
        } else {
            // Re-renders the gift from the presenter's copy after a cancelled dialog.
            showGiftIfPossible()
        }
    }

    override fun giftUnwishDialogResult(confirm: Boolean) {
        if (confirm) {
            unwishGift()
        } else {
            showGiftIfPossible()
        }
    }

    /*
        Private methods
     */

    private fun loadCandidates(gift: Gift) {
        // A retry or new request while loading is ignored.
        if (candidatesLoadInProgress) return

        candidatesLoadInProgress = true
        candidatesLoadError = false

        getCandidatesForGiftUseCase.init(gift.id, targetUserId, CANDIDATES_LOAD_LIMIT)
        getCandidatesForGiftUseCase.executeBy({
            candidatesLoadInProgress = false
            candidatesLoadError = false
            setCandidates(it)
            updateCheckedCandidatesCount()
            updateCost()
        }, {
            candidatesLoadInProgress = false
            candidatesLoadError = true
        })
    }

    private fun loadGift() {
        if (giftLoadInProgress) return

        giftLoadInProgress = true
        giftLoadError = false

        getGiftUseCase.init(giftId)
        getGiftUseCase.executeBy({
            // Same as assigning false.
            false.let { giftLoadInProgress = it }
            // Checked before assignment, so only the first successful load starts candidate
            // loading and calls giftLoaded; reloads just refresh the gift view.
            val isFirstLoading = (gift == null)

            gift = it
            giftId = it.id
            view?.showGift(it, shouldShowPrice, shouldShowWishButton)

            if (isFirstLoading) {
                loadCandidates(it)
                view?.giftLoaded(it)
            }
        }, {
            giftLoadInProgress = false
            giftLoadError = true
        })
    }

    /**
     * Refresh without touching giftLoadInProgress or the error flag; the result is not handled
     * here.
     */
    private fun justLoadGift() {
        getGiftUseCase.init(giftId)
        getGiftUseCase.executeSilently()
    }

    private fun setCandidates(list: List<CandidateForGift>?) {
        candidates = list
        // A null list leaves the view as it is rather than clearing it.
        if (list != null) view?.showCandidates(list)
    }

    private fun showActualCandidatesView() {
        // Priority is loader, then error, then data; with none of these the view is left
        // unchanged.
        when {
            candidatesLoadInProgress -> view?.showCandidatesLoader()
            candidatesLoadError -> view?.showCandidatesError()
            candidates != null -> view?.showCandidates(candidates!!)
        }
    }

    private fun showActualGiftView() {
        when {
            giftLoadInProgress -> view?.showGiftLoader()
            giftLoadError -> view?.showGiftError()
            gift != null -> view?.showGift(gift!!, shouldShowPrice, shouldShowWishButton)
        }
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are ignored, keeping the last known features.
        if (paidFeatures == null) return
        this.paidFeatures = paidFeatures
    }

    private fun updateCost() {
        // Returns without notifying when gift or candidates are missing; e.g. 2 checked at cost 15
        // pushes 30.
        val cost = gift?.cost ?: return
        val selectedCount = candidates?.filter { it.isSelected }?.count() ?: return
        view?.totalPriceChanged(selectedCount * cost)
    }

    private fun updateCheckedCandidatesCount() {
        val checkedCandidates = candidates?.filter { it.isSelected }

        // The second argument is true if any checked candidate already has a chat.
        view?.checkedCandidateCountChanged(checkedCandidates?.size ?: 0,
                checkedCandidates?.any { it.isChatExists } ?: false)
    }

    private fun sendGift(userIdsIndexed: List<UserIdIndexed>) {
        // Blocks a second send while one is running.
        if (sendingInProgress) return
        sendingInProgress = true

        // A blank message is sent as null, e.g. "   " becomes null.
        multisendGiftUseCase.init(userIdsIndexed, targetUserId, giftId, messageText?.takeIf(String::isNotBlank),
                analyticsScenario, icebreakerId)
        // Each report carries a user and an optional error; e.g. 3 reports with one error give
        // successCount 2 and one error text, empty when the error has no message.
        multisendGiftUseCase.executeBy({
            sendingInProgress = false

            // count success reports
            val successCount = it.count { it.error == null }

            // get errors, if any
            val errors = it.filter { it.error != null }.map { it.error!!.message.orEmpty() }

            // clear selected candidates
            candidates?.forEach { it.isSelected = false }

            // show de-selected candidates
            candidates?.let { view?.showCandidates(it) }

            // update checked count and cost
            updateCheckedCandidatesCount()
            updateCost()

            // clear message
            messageText = null
            view?.setMessageText(null)

            // show confetti
            if (successCount > 0) {
                view?.openGiftConfettiScreen(gift!!,
                        it.filter { it.error == null }.map { it.user },
                        errors.isNotEmpty())
            }

            // report sending result
            view?.giftSent(successCount, errors)
        }, {
            // On failure the selection and message are kept, so the user can send again.
            sendingInProgress = false
        })
    }

    private fun wishGift(fromPopup: Boolean) {
        wishGiftUseCase.init(giftId)
        wishGiftUseCase.executeBy({
            // No toast when the wish came from the confirmation dialog.
            if (!fromPopup) view?.showGiftWishedSuccessfullyToast()
        }, {
            // On failure the gift is re-rendered from the presenter's copy.
            showGiftIfPossible()
        })
    }

    private fun unwishGift() {
        unwishGiftUseCase.init(giftId)
        unwishGiftUseCase.executeBy({ /* do nothing */ }, { showGiftIfPossible() })
    }

    private fun showGiftIfPossible() {
        gift?.let { view?.showGift(it, shouldShowPrice, shouldShowWishButton) }
    }

    private fun onGiftUpdatedEvent(event: GiftUpdatedEvent) {
        val jsonObject = event.jsonObject
        val id = jsonObject.getId()

        // Events without an id or for another gift are ignored.
        if (id == null || giftId != id) return

        // Updates the held gift object in place from the event's JSON.
        gift?.populateFromJson(jsonObject, gson)
        showGiftIfPossible()
    }

    private fun showHintIfNeeded() {
        // Shown at most once: only without a target user, with the wish-button flag on, and before
        // the preference records it.
        if (targetUserId == null && shouldShowWishButton && !appPreferences.getGiftWishHintWasShown()) {
            view?.showWishHint(true)
            appPreferences.setGiftWishHintWasShown()
        } else {
            view?.showWishHint(false)
        }
    }

    private fun sendPaymentAnalytics(action: String, additionalParams: Map<String, String>?) {
        // Sent without result handling.
        sendAnalyticsUseCase.init("product_payment", "payment_action", action, additionalParams)
        sendAnalyticsUseCase.executeSilently()
    }
}

/*
 * Drives the after-talk screen, where the user can rate the partner, report them with a complaint
 * reason, skip, or send a paid gift. On first attach it subscribes to paid-feature updates for the
 * coin balance, starts loading the gift and complaint-reason lists, and registers the screen with
 * the navigation manager. Each attach passes the same gifts and reasons lists to the view and
 * re-renders the current step from stored state. For anonymous talks the user first chooses
 * whether to unhide their profile, and that choice goes with every rating. onDestroy unsubscribes
 * and removes the screen.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.talk

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListAfterTalkUseCase
import com.brirelor.wakiex.domain.interactor.pay.SendGiftAfterTalkUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRateContract.ITalkRatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRateContract.ITalkRateView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription

class TalkRatePresenter(
        private val getGiftListAfterTalkUseCase: GetGiftListAfterTalkUseCase,
        private val getTalkComplaintReasonsUseCase: GetTalkComplaintReasonsUseCase,
        private val rateTalkUseCase: RateTalkUseCase,
        private val sendGiftAfterTalkUseCase: SendGiftAfterTalkUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val navigationManager: INavigationManager,
        private val appPreferences: AppPreferences,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val partner: User?, private val talkId: String, private val isSkipAvailable: Boolean
) : MvpPresenter<ITalkRateView>(), ITalkRatePresenter {

    /**
     * A talk counts as anonymous when no partner user was given, and only then is the unhide step
     * offered.
     */
    private val isAnonymousTalk = partner == null

    private val gifts = ArrayList<Gift>()
    private val reasons = ArrayList<TalkComplaintReason>()

    /**
     * Used as both key arguments when this screen is added, changed and removed in the navigation
     * manager.
     */
    private val screenKey = StringGenerator(12).nextString()

    /**
     * Set only in onNewPaidFeatures, so buyClicked and sendClicked throw if no non-null update has
     * arrived before they run.
     */
    private lateinit var paidFeatures: PaidFeatures
    private var paidFeaturesSubscription: Subscription? = null

    private var firstStart = true
    private var isGiftsLoadInProgress = false
    private var isReasonsLoadInProgress = false

    /**
     * Null means an anonymous user has not chosen yet; rateTalk sends false in that case.
     */
    private var shouldUnhideProfile: Boolean? = null

    private var chosenGift: Gift? = null
    private var giftText: String? = null
    private var sendingInProgress = false

    override fun onViewAttached() {
        view?.init(partner, gifts, reasons, isSkipAvailable)

        // One-time setup, so a later attach does not subscribe twice, restart loads or add the
        // screen again.
        if (firstStart) {
            firstStart = false

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
            .subscribe { newPaidFeatures -> onNewPaidFeatures(newPaidFeatures) }

            loadGifts()
            loadReasons()

            navigationManager.addScreen(screenKey, screenKey, "talk_rate.$talkId")
        } else {
            // An error is shown only when a list is still empty and no load is running for it.
            view?.setGiftsLoadError(gifts.isEmpty() && !isGiftsLoadInProgress)
            view?.setReasonsLoadError(reasons.isEmpty() && !isReasonsLoadInProgress)
        }

        // The unhide choice comes first, then the gift list, then the chosen gift with any text
        // typed so far.
        if (isAnonymousTalk && shouldUnhideProfile == null) {
            showUnhide()
        } else if (chosenGift == null) {
            showGiftList()
        } else {
            showGift(chosenGift!!, giftText)
        }

        view?.setIsInProgress(sendingInProgress)
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()

        navigationManager.removeScreen(screenKey)
    }

    override fun skipClicked() {
        // Ratings sent here are 0 for skip, 5 for rate and 1 for a report, sent fire-and-forget
        // before the view closes.
        rateTalk(0, null)
        view?.finish(null)
    }

    override fun rateClicked() {
        rateTalk(5, null)
        view?.finish(null)
    }

    override fun hideProfileClicked() {
        shouldUnhideProfile = false
        showGiftList()
    }

    override fun unhideProfileClicked() {
        shouldUnhideProfile = true
        view?.showInstantCallsOpenProfileToast()
        showGiftList()
    }

    override fun reportClicked(reason: TalkComplaintReason?) {
        rateTalk(1, reason)
        view?.finish(null)
    }

    override fun retryLoadGiftsClicked() {
        loadGifts()
    }

    override fun retryLoadReasonsClicked() {
        loadReasons()
    }

    override fun giftSelected(gift: Gift) {
        chosenGift = gift
        giftText = null
        showGift(gift, null)

        // Only the flag for the chosen type is set, and only the first time that type is picked;
        // other gift types change nothing.
        if (gift.type == GiftType.SILVER && !appPreferences.wasSilverGiftDialogShown()) {
            appPreferences.setWasSilverGiftDialogShown()
        } else if (gift.type == GiftType.GOLD && !appPreferences.wasGoldGiftDialogShown()) {
            appPreferences.setWasGoldGiftDialogShown()
        } else if (gift.type == GiftType.BRILLIANT && !appPreferences.wasBrilliantGiftDialogShown()) {
            appPreferences.setWasBrilliantGiftDialogShown()
        }
    }

    override fun buyClicked() {
        val view = view ?: return

        // Shortfall never goes below zero: a cost of 30 with a balance of 10 gives 20, and a
        // balance of 50 gives 0. Without a chosen gift it is 0, and no gift id is passed.
        val missingCoinsCount = if (chosenGift != null) {
            Math.max(chosenGift!!.cost - paidFeatures.coinBalance, 0)
        } else { 0 }

        view.openGiftsPayPopup(missingCoinsCount, null)
    }

    override fun giftTextChanged(text: String) {
        giftText = text
    }

    override fun sendClicked() {
        // Needs a chosen gift. If coins cover the cost the gift is sent; otherwise the pay popup
        // gets the exact shortfall and the gift id, e.g. cost 30, balance 25 opens it with 5.
        if (paidFeatures.coinBalance >= chosenGift!!.cost) {
            sendGift()
        } else {
            val missingCoinsCount = chosenGift!!.cost - paidFeatures.coinBalance
            view?.openGiftsPayPopup(missingCoinsCount, chosenGift!!.id)
        }
    }

    override fun backPressed() {
        // Back from the gift detail returns to the list and drops the typed text; back from the
        // list closes the screen without rating.
        if (chosenGift != null) {
            chosenGift = null
            giftText = null
            showGiftList()
        } else {
            view?.finish(null)
        }
    }

    private fun loadReasons() {
        // The in-progress flag drops repeat calls from retry clicks while a request is running,
        // and the error is cleared before the new attempt.
        if (isReasonsLoadInProgress) return
        isReasonsLoadInProgress = true

        view?.setReasonsLoadError(false)

        getTalkComplaintReasonsUseCase.executeBy(
            onNext = {
                reasons.clear()
                reasons.addAll(it)

                isReasonsLoadInProgress = false
                view?.setReasonsLoadError(false)
            },
            onError = {
                isReasonsLoadInProgress = false
                view?.setReasonsLoadError(true)
            }
        )
    }

    private fun loadGifts() {
        // Same guard and in-place replacement as loadReasons, for the gift list.
        if (isGiftsLoadInProgress) return
        isGiftsLoadInProgress = true

        view?.setGiftsLoadError(false)

        getGiftListAfterTalkUseCase.executeBy(
            onNext = {
                gifts.clear()
                gifts.addAll(it)

                isGiftsLoadInProgress = false
                view?.setGiftsLoadError(false)
            },
            onError = {
                isGiftsLoadInProgress = false
                view?.setGiftsLoadError(true)
            }
        )
    }

    private fun rateTalk(rate: Int, reason: TalkComplaintReason?) {
        // The rating also carries the unhide choice and the complaint reason id, which is null
        // unless a reason was given.
        rateTalkUseCase.init(talkId, rate, shouldUnhideProfile ?: false, reason?.id)
        rateTalkUseCase.executeSilently()
    }

    private fun showUnhide() {
        view?.showUnhide()
    }

    private fun showGiftList() {
        view?.showGiftList()
        // Marks the navigation subscreen as the bare talk-rate path.
        navigationManager.changeSubscreen(screenKey, screenKey, "talk_rate.$talkId", true)
    }

    private fun showGift(gift: Gift, text: String?) {
        view?.showGift(gift, text)
        // The gift detail is tracked as a nested subscreen path, and each display sends a
        // gift_selected payment event.
        navigationManager.changeSubscreen(screenKey, screenKey, listOf("talk_rate.$talkId", "gift_send"), true)

        val giftData = mapOf("gift_id" to gift.id, "scenario" to "gifts_after_talk")
        sendPaymentAnalytics("gift_selected", giftData)
    }

    private fun sendGift() {
        // Blocks a second send while one is running. On success the view closes with the returned
        // message; on error only the progress state is cleared, leaving the gift on screen.
        if (sendingInProgress) return
        sendingInProgress = true

        view?.setIsInProgress(true)

        sendGiftAfterTalkUseCase.init(talkId, chosenGift!!.id, giftText)
        sendGiftAfterTalkUseCase.executeBy(
            onNext = { message ->
                sendingInProgress = false
                view?.setIsInProgress(false)
                view?.showGiftHasBeenSentToast()
                view?.finish(message)
            },
            onError = {
                sendingInProgress = false
                view?.setIsInProgress(false)
            }
        )
    }

    private fun onNewPaidFeatures(newFeatures: PaidFeatures?) {
        // Null updates are ignored, so the last known balance stays in use.
        if (newFeatures == null) return

        paidFeatures = newFeatures
        view?.coinsBalanceChanged(newFeatures.coinBalance)
    }

    private fun sendPaymentAnalytics(event: String, data: Map<String, String?>?) {
        // Payment events share one category and action; only the event name and data vary.
        sendAnalyticsUseCase.init("product_payment", "payment_action", event, data)
        sendAnalyticsUseCase.executeSilently()
    }

}

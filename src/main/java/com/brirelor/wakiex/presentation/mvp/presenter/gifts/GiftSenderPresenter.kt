/*
 * Hosts a gift flow that switches one view between a gift chooser and a gift sender. Passing a
 * gift or gift id starts in the sender (the reversed flow), where back finishes and the chooser is
 * a detour that back leaves again; otherwise it starts in the chooser, and back from the sender
 * returns to it. changeState is the only path that switches state, and it redraws through
 * showActualView, which also sets the gift-list menu and hint. The first attach subscribes to paid
 * features for the coin balance and registers an empty navigation screen under a generated key;
 * onDestroy undoes both.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract.IGiftSenderPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract.IGiftSenderView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription

/**
 * Contains chooser and sender, and allows switching between them
 */
class GiftSenderPresenter(
    private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
    private val appPreferences: AppPreferences,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val navigationManager: INavigationManager,
    private var giftId: String?,
    private var gift: Gift?,
    private var isGiftFromWishlist: Boolean,
    private val targetUserId: String?,
    private val targetUser: User?,
    private val isStartingChat: Boolean,
    private val icebreakerId: String?,
    private val analyticsScenario: String,
) : MvpPresenter<IGiftSenderView>(), IGiftSenderPresenter {

    private var isIllegalArguments = false
    /**
     * Fixed at construction: clearing giftId in giftLoaded later does not change which
     * back-navigation rules apply.
     */
    private val isReversedFlow =  gift != null || giftId != null
    private var state = if (isReversedFlow) State.SENDER else State.CHOOSER

    private var paidFeaturesSubscription: Subscription? = null
    private lateinit var paidFeatures: PaidFeatures
    private var firstStart = true

    /**
     * The gift-list menu exists only for the scenario string that the promo popup presenter passes
     * on.
     */
    private val hasGiftListMenu = analyticsScenario == "gifts_by_popup"

    /**
     * Generated once per presenter and shared by the navigation registration, its removal in
     * onDestroy and both child views.
     */
    private val screenKey: String = StringGenerator(12).nextString()

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // Flagged arguments skip the subscription and screen registration and close the view
            // after an error.
            if (!isIllegalArguments) {
                // Kept so that onDestroy can unsubscribe.
                paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe(this::onNewPaidFeatures)

                navigationManager.addEmptyScreen(screenKey)

                showActualView()
            } else {
                view?.showUnsupportedLinkError()
                view?.finish()
            }
        } else {
            // Re-attach only refreshes view state. The balance is shown once the paid-features
            // stream has delivered a value.
            if (::paidFeatures.isInitialized) view?.coinBalanceChanged(paidFeatures.coinBalance)
            // The menu shows only in sender state for the popup scenario; the hint also needs it
            // not to have been closed before.
            view?.changeGiftListMenuVisibility(hasGiftListMenu && state == State.SENDER)
            view?.showGiftListHint(hasGiftListMenu && state == State.SENDER && !appPreferences.giftListHintWasClosed)
        }
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        navigationManager.removeScreen(screenKey)
    }

    override fun buyClicked() {
        // The sender-state wishlist suffix turns "gifts_by_popup" into "gifts_by_popup_wishlist";
        // in chooser state the scenario goes unchanged.
        view?.openGiftsPayPopup(
                0,
                gift?.id,
                analyticsScenario + (if (state == State.SENDER && isGiftFromWishlist) "_wishlist" else ""),
        )
    }

    override fun backPressed() {
        // Reversed flow: SENDER to finish, CHOOSER back to SENDER. Normal flow: SENDER back to
        // CHOOSER, CHOOSER to finish.
        if (isReversedFlow) {
            when (state) {
                State.SENDER -> view?.finish()
                State.CHOOSER -> changeState(State.SENDER)
            }
        } else {
            when (state) {
                State.SENDER -> changeState(State.CHOOSER)
                State.CHOOSER -> view?.finish()
            }
        }
    }

    override fun giftListClicked() {
        changeState(State.CHOOSER)
        // Persisted because showSender and re-attach read it, so the hint stays hidden on later
        // sender displays.
        appPreferences.giftListHintWasClosed = true
        view?.showGiftListHint(false)
    }

    override fun giftSentSuccessfully() {
        view?.setResultOk()
        // The view closes itself only when a target user id was supplied; otherwise it stays open
        // with the OK result already set.
        if (targetUserId != null) {
            view?.finish()
        }
    }

    override fun giftLoaded(gift: Gift) {
        // With giftId cleared, showSender uses this loaded Gift object from now on instead of the
        // id.
        this.gift = gift
        this.giftId = null
    }

    override fun newGiftSelected(newGift: Gift, isGiftFromWishlist: Boolean) {
        this.gift = newGift
        this.isGiftFromWishlist = isGiftFromWishlist
        changeState(State.SENDER)
    }

    private fun changeState(newState: State) {
        // Skipping an unchanged state avoids redrawing the same child view.
        if (this.state == newState) return

        this.state = newState
        showActualView()
    }

    private fun showActualView() {
        when (state) {
            State.SENDER -> showSender()
            State.CHOOSER -> showChooser()
        }
    }

    private fun showChooser() {
        view?.showGiftChooser(targetUser, isStartingChat, screenKey, analyticsScenario)

        view?.changeGiftListMenuVisibility(false)
        view?.showGiftListHint(false)
    }

    private fun showSender() {
        // An id takes priority over an object. Reaching the sender always follows a construction
        // with a gift or id, or newGiftSelected setting gift, so at least one is present.
        giftId?.let {
            view?.showGiftSender(it, isGiftFromWishlist, targetUserId, analyticsScenario, icebreakerId, screenKey)
        } ?: run {
            view?.showGiftSender(gift!!, isGiftFromWishlist, targetUserId, analyticsScenario, icebreakerId, screenKey)
        }

        view?.changeGiftListMenuVisibility(hasGiftListMenu)
        view?.showGiftListHint(hasGiftListMenu && !appPreferences.giftListHintWasClosed)
    }

    private enum class State {
        SENDER, CHOOSER
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are ignored, so the last delivered balance stays on screen.
        if (paidFeatures != null) {
            this.paidFeatures = paidFeatures
            view?.coinBalanceChanged(paidFeatures.coinBalance)
        }
    }

}

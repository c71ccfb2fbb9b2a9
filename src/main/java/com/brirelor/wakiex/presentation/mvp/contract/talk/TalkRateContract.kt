/*
 * Specifies the after-talk screen. From it the user can skip, report, hide or unhide the partner's
 * profile, rate the talk, or pick, caption, buy and send a gift. The presenter receives these
 * actions plus separate retries for the reasons and gifts lists. The view reflects each list's
 * load error, the coin balance, progress, toasts and the chosen gift before closing.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface TalkRateContract {

    interface ITalkRatePresenter : IMvpPresenter<ITalkRateView> {
        fun skipClicked()
        fun hideProfileClicked()
        /**
         * The reason is nullable here, unlike in the partner rating contract, so implementations
         * must accept a report without a chosen reason.
         */
        fun reportClicked(reason: TalkComplaintReason?)
        fun retryLoadReasonsClicked()
        fun retryLoadGiftsClicked()
        fun rateClicked()
        fun giftSelected(gift: Gift)
        fun giftTextChanged(text: String)
        fun buyClicked()
        fun sendClicked()
        fun unhideProfileClicked()
        fun backPressed()
    }

    interface ITalkRateView {
        fun init(user: User?, gifts: List<Gift>, reasons: List<TalkComplaintReason>, isHidden: Boolean)
        fun setReasonsLoadError(isError: Boolean)
        fun setGiftsLoadError(isError: Boolean)
        fun coinsBalanceChanged(balance: Int)
        fun setIsInProgress(isInProgress: Boolean)
        fun showInstantCallsOpenProfileToast()
        fun showGiftList()
        /**
         * Receives the number of coins still needed and a nullable feature string, so the popup
         * must cope with no feature given.
         */
        fun openGiftsPayPopup(coinsNeeded: Int, feature: String?)
        fun showGiftHasBeenSentToast()
        fun showGift(gift: Gift, text: String?)
        fun showUnhide()
        fun finish(message: Message?)
    }

}

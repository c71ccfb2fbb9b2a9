/*
 * Sends one gift to several candidates at once. The gift and the candidate list load, fail and
 * retry separately, each with its own loader, error and retry call. The presenter follows checkbox
 * changes, message text and the wish and unwish choice. It reports counts, total price and
 * progress back to the view. Sending opens the pay popup or the confetti screen, or reports the
 * recipients.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.users.User

interface MultisendGiftContract {

    interface IMultisendGiftPresenter : IMvpPresenter<IMultisendGiftView> {
        fun onResume()
        fun retryGiftClicked()
        fun retryCandidatesClicked()
        /**
         * Each dialog result carries whether the user confirmed. The view reports it back after
         * showUnwishGiftDialog or showWishGiftDialog.
         */
        fun giftUnwishDialogResult(confirmed: Boolean)
        fun giftWishDialogResult(confirmed: Boolean)
        fun wishClicked()
        fun newGiftSelected(gift: Gift, navigateToSend: Boolean)
        fun checkedStateChanged(candidateForGift: CandidateForGift, isChecked: Boolean)
        fun giftTextChanged(charSequence: String)
        fun sendClicked()
    }

    interface IMultisendGiftView {
        fun showGift(gift: Gift, showWishHint: Boolean, animateWishHint: Boolean)
        fun showGiftLoader()
        fun showGiftError()
        fun giftLoaded(gift: Gift)
        /**
         * onlyHintChanged lets the view update the hint without treating totalCount as a new
         * number.
         */
        fun checkedCandidateCountChanged(totalCount: Int, onlyHintChanged: Boolean)
        fun showCandidates(list: List<CandidateForGift>)
        fun showCandidatesLoader()
        fun showCandidatesError()
        fun totalPriceChanged(totalPrice: Int)
        fun setMessageText(messageText: String?)
        fun setIsInProgress(isInProgress: Boolean)
        fun openPayPopup(purchaseAmount: Int, purchaseEventSource: String?, giftId: String?)
        fun showWishGiftDialog()
        fun showUnwishGiftDialog()
        fun showGiftWishedSuccessfullyToast()
        fun showWishHint(isVisible: Boolean)
        fun openGiftConfettiScreen(gift: Gift, recipients: List<User>, isAutogift: Boolean)
        fun giftSent(recipientCount: Int, recipientNames: List<String>)
    }
}

package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User

interface IMultisendGiftView {
    /**
     * Gift and candidates have separate loader and error calls, so one can fail while the other
     * shows.
     */
    fun showGift(gift: Gift, showWishHint: Boolean, animateWishHint: Boolean)
    fun showGiftLoader()
    fun showGiftError()
    fun giftLoaded(gift: Gift)
    /**
     * onlyHintChanged lets the view skip a full update when just the hint differs.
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
    /**
     * recipients is a list, so one confetti screen covers every recipient of a multisend.
     */
    fun openGiftConfettiScreen(gift: Gift, recipients: List<User>, isAutogift: Boolean)
    fun giftSent(recipientCount: Int, recipientNames: List<String>)
}

package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IMultisendGiftPresenter : IMvpPresenter<IMultisendGiftView> {
    fun onResume()
    fun retryGiftClicked()
    fun retryCandidatesClicked()
    /**
     * Called with confirmed false as well, so a declined dialog still reaches the presenter.
     */
    fun giftUnwishDialogResult(confirmed: Boolean)
    fun giftWishDialogResult(confirmed: Boolean)
    fun wishClicked()
    fun newGiftSelected(gift: Gift, navigateToSend: Boolean)
    fun checkedStateChanged(candidateForGift: CandidateForGift, isChecked: Boolean)
    /**
     * The parameter is a String despite its name.
     */
    fun giftTextChanged(charSequence: String)
    fun sendClicked()
}

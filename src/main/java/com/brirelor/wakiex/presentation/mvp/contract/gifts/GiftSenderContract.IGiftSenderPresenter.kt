package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IGiftSenderPresenter : IMvpPresenter<IGiftSenderView> {
    fun giftLoaded(gift: Gift)
    fun backPressed()
    fun giftListClicked()
    fun buyClicked()
    fun giftSentSuccessfully()
    /**
     * Same parameters as IChooseGiftView.newGiftSelected, so a chooser result can be passed
     * straight through.
     */
    fun newGiftSelected(gift: Gift, navigateToSend: Boolean)
}

package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IGiftPromoPopupPresenter : IMvpPresenter<IGiftPromoPopupView> {
    fun closeClicked()
    fun buttonClicked()
    /**
     * Gift-sent success is reported to the presenter, so the presenter decides what the view shows
     * next.
     */
    fun onGiftSentSuccessfully()
}

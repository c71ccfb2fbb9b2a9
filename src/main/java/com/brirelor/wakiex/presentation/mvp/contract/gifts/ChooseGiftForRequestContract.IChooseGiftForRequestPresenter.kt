package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter

interface IChooseGiftForRequestPresenter : IEntityListPresenter<Gift, IChooseGiftForRequestView> {
    fun doneClicked()
    fun buyClicked()
    fun autosaveClicked()
    /**
     * closeClicked and onDismiss are separate entries, so both ways of leaving the screen reach
     * the presenter.
     */
    fun closeClicked()
    fun onDismiss()
}

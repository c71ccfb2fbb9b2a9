package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter

/**
 * Gift chooser presenter. List loading comes from IEntityListPresenter; the calls here are screen
 * and click events.
 */
interface IChooseGiftPresenter : IEntityListPresenter<Gift, IChooseGiftView> {
    fun onResume()
    fun wishedGiftClicked(gift: Gift)
    fun giftRequestClicked()
}

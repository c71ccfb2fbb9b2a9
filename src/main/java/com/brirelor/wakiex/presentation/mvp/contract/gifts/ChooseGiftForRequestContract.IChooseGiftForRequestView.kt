package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface IChooseGiftForRequestView : IEntityListView<Gift> {
    fun init(profile: Profile)
    /**
     * purchaseEventSource and giftId are nullable, so the popup must open without either.
     */
    fun openGiftsPayPopup(purchaseAmount: Int, purchaseEventSource: String?, giftId: String?)
    fun autogiftStateChanged(autogiftState: AutogiftState)
    fun dismiss()
    /**
     * giftToSend and giftRequest are both nullable, so a result can carry either gift, both or
     * neither beside the speaker.
     */
    fun setResult(speaker: User, giftToSend: Gift?, giftRequest: Gift?)
    fun newGiftSelected(gift: Gift)
    fun coinBalanceChanged(coinBalance: Int)
}

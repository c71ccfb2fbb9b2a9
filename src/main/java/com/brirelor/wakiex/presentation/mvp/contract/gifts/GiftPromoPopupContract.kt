/*
 * Drives the gift promo popup. The view shows or hides the popup from GiftPromoPopupData and opens
 * the sender screen for a user and gift. The presenter takes close and button clicks and the
 * report that the gift was sent, after which the view can show its toast.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.users.User

interface GiftPromoPopupContract {

    interface IGiftPromoPopupPresenter : IMvpPresenter<IGiftPromoPopupView> {
        fun closeClicked()
        fun buttonClicked()
        fun onGiftSentSuccessfully()
    }

    interface IGiftPromoPopupView {
        fun showPopup(data: GiftPromoPopupData)
        fun hidePopup()
        fun openGiftSenderScreen(speaker: User, giftToSend: Gift, purchaseEventSource: String)
        fun showGiftSentSuccesfullyToast()
    }
}

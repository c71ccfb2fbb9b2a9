/*
 * Runs the gift sending screen. The presenter takes back, list, buy and send-result events, a gift
 * that has been loaded, and a new pick from the chooser. The view shows the sender or the chooser
 * and keeps the coin balance, hint and list menu current. It can also open the pay popup, report
 * an unsupported link, or finish with a result.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.users.User

interface GiftSenderContract {

    interface IGiftSenderPresenter : IMvpPresenter<IGiftSenderView> {
        fun giftLoaded(gift: Gift)
        fun backPressed()
        fun giftListClicked()
        fun buyClicked()
        fun giftSentSuccessfully()
        fun newGiftSelected(gift: Gift, navigateToSend: Boolean)
    }

    interface IGiftSenderView {
        fun setResultOk()
        fun finish()
        fun showGiftSender(gift: Gift, canChangeGift: Boolean, title: String?, subtitle: String?, buttonText: String?, purchaseEventSource: String)
        /**
         * Takes only the gift id, for when no Gift object is at hand. The overload above takes the
         * Gift itself.
         */
        fun showGiftSender(giftId: String, canChangeGift: Boolean, title: String?, subtitle: String?, buttonText: String?, purchaseEventSource: String)
        /**
         * user and userLink are both nullable, so the chooser may open without a set recipient.
         */
        fun showGiftChooser(user: User?, openRequestPopup: Boolean, purchaseEventSource: String, userLink: String?)
        fun showUnsupportedLinkError()
        fun showGiftListHint(showReminder: Boolean)
        fun coinBalanceChanged(coinBalance: Int)
        fun changeGiftListMenuVisibility(visible: Boolean)
        fun openGiftsPayPopup(purchaseAmount: Int, purchaseEventSource: String?, giftId: String?)
    }
}

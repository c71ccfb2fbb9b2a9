/*
 * Links the list screen where a gift is picked for a request with its view. The presenter takes
 * the done, buy, autosave, close and dismiss actions. The view is told the profile, coin balance,
 * selection and autogift state, and it receives the outcome through setResult.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface ChooseGiftForRequestContract {

    /**
     * Pushed to the view through autogiftStateChanged, so the view must draw each of the three
     * states.
     */
    enum class AutogiftState {
        CHECKED, UNCHECKED, SAVED
    }

    interface IChooseGiftForRequestPresenter : IEntityListPresenter<Gift, IChooseGiftForRequestView> {
        fun doneClicked()
        fun buyClicked()
        fun autosaveClicked()
        fun closeClicked()
        fun onDismiss()
    }

    interface IChooseGiftForRequestView : IEntityListView<Gift> {
        fun init(profile: Profile)
        fun openGiftsPayPopup(purchaseAmount: Int, purchaseEventSource: String?, giftId: String?)
        fun autogiftStateChanged(autogiftState: AutogiftState)
        fun dismiss()
        /**
         * Both gifts are nullable, so a result may carry the speaker with no gift to send and no
         * request.
         */
        fun setResult(speaker: User, giftToSend: Gift?, giftRequest: Gift?)
        fun newGiftSelected(gift: Gift)
        fun coinBalanceChanged(coinBalance: Int)
    }
}

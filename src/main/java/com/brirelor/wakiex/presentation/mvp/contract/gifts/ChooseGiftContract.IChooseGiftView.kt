package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface IChooseGiftView : IEntityListView<Gift> {
    /**
     * user is nullable, so init must also work with no target user.
     */
    fun init(isWishlist: Boolean, openRequestPopup: Boolean, user: User?)
    fun openGiftRequestScreen()
    /**
     * Same parameters as newGiftSelected on IGiftSenderPresenter and IMultisendGiftPresenter, so a
     * selection can be forwarded unchanged.
     */
    fun newGiftSelected(gift: Gift, navigateToSend: Boolean)
    fun setUserWishlist(userWishlist: UserWishlist)
}

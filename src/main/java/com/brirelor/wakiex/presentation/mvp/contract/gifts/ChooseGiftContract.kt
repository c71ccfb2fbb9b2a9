/*
 * Links the gift chooser's list presenter and view. The presenter gets resume, wishlist-gift and
 * gift-request clicks. The view is told how to set itself up, which gift was picked and which
 * user's wishlist to show.
 */
package com.brirelor.wakiex.presentation.mvp.contract.gifts

import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView

interface ChooseGiftContract {

    interface IChooseGiftPresenter : IEntityListPresenter<Gift, IChooseGiftView> {
        fun onResume()
        fun wishedGiftClicked(gift: Gift)
        fun giftRequestClicked()
    }

    interface IChooseGiftView : IEntityListView<Gift> {
        /**
         * receiver is nullable, so the view must also set itself up with no recipient.
         */
        fun init(showPrice: Boolean, giftRequestAvailable: Boolean, receiver: User?)
        fun openGiftRequestScreen()
        fun newGiftSelected(gift: Gift, navigateToSend: Boolean)
        fun setUserWishlist(userWishlist: UserWishlist)
    }

    class UserWishlist(
            val user: User,
            val giftList: List<Gift>
    )
}

/*
 * Shows one gift a user received, together with that user, and keeps this screen registered with
 * the navigation manager while the presenter lives. Every view attach, including a reattach, sends
 * the gift and user to the view again.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract.IUserGiftPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract.IUserGiftView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class UserGiftPresenter(private val navigationManager: INavigationManager, private val userGift: UserGift,
                        private val user: User) : MvpPresenter<IUserGiftView>(), IUserGiftPresenter {

    private var firstStart = true
    private val screenKey = StringGenerator(12).nextString()

    override fun onViewAttached() {
        // The flag makes sure only the first attach registers the screen. The key is generated
        // once per presenter, so onDestroy removes that same entry.
        if (firstStart) {
            firstStart = false
            navigationManager.addScreen(screenKey, screenKey, "gift_preview")
        }

        view?.showUserGift(userGift, user)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
    }

}

/*
 * Hands Dagger a UserGiftPresenter that combines the navigation manager from the graph with the
 * gift and user given at construction, so each module instance serves one gift-and-user pair.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts

import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.gifts.UserGiftContract
import com.brirelor.wakiex.presentation.mvp.presenter.gifts.UserGiftPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class UserGiftModule(private val userGift: UserGift,
                     private val user: User) {

    @Provides
    fun provideUserGiftPresenter(navigationManager: INavigationManager):
            UserGiftContract.IUserGiftPresenter {

        return UserGiftPresenter(navigationManager, userGift, user)
    }

}

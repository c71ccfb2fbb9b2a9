/*
 * Creates the profile screen presenter from eight injected dependencies plus three values fixed
 * when the module is built: a required user id, an optional user and an optional trigger string.
 * Those three stay unchanged and go to every presenter this instance creates. The provider is
 * internal, so only code in the same Kotlin module can call it.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.ConfirmFavRequestUseCase
import com.brirelor.wakiex.domain.interactor.fav.DeclineFavRequestUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract.IUserProfilePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.UserProfilePresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel

/**
 * userId is non-null while user and suggestedFaveTrigger may be null; each is passed through
 * without checks, so a missing user object or trigger reaches the presenter as null.
 */
class UserProfileModule(
        private val userId: String,
        private val user: User?,
        private val suggestedFaveTrigger: String?
) {

    //region Providers

    internal fun provideUserProfilePresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            confirmFavRequestUseCase: ConfirmFavRequestUseCase,
            declineFavRequestUseCase: DeclineFavRequestUseCase,
            addFavUseCase: AddFavUseCase,
            getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
            navigationManager: INavigationManager,
            userProfileViewModel: UserProfileViewModel
    ) : IUserProfilePresenter {
        // The three construction values come last, in the order id, user, trigger; since they bind
        // by position, reordering the constructor means changing this call too.
        return UserProfilePresenter(
                getLocalProfileUseCase,
                saveProfileUseCase,
                confirmFavRequestUseCase,
                declineFavRequestUseCase,
                addFavUseCase,
                getFaveSuggestedEventsUseCase,
                navigationManager,
                userProfileViewModel,
                userId,
                user,
                suggestedFaveTrigger
        )
    }

    //endregion
}

/*
 * Gives Dagger the excluded featured friends presenter. It is built from six use cases: list, add,
 * remove and search excluded featured friends, plus read the local takeoff status and the local
 * profile. The module holds no state and has a public no-argument constructor, so Dagger can
 * instantiate it without help.
 */
package com.brirelor.wakiex.presentation.dagger.module.featuredfriend

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.AddExcludedFeaturedFriendsUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.GetExcludedFeaturedFriendListUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.RemoveExcludedFeaturedFriendsUseCase
import com.brirelor.wakiex.domain.interactor.featuredfriends.SearchFeaturedFriendsForExcludeUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.settings.ExcludedFeaturedFriendsContract.IExcludedFeaturedFriendsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.featurefriend.ExcludedFeaturedFriendsPresenter
import dagger.Module
import dagger.Provides

@Module
class ExcludedFeaturedFriendsModule public constructor() {
    /**
     * Dagger keys this binding on the IExcludedFeaturedFriendsPresenter return type, not on the
     * method name. With no scope annotation, each injection gets a fresh presenter.
     */
    @Provides
    public fun provideExcludedFeatureFriendsPresenter(getExcludedFeaturedFriendListUseCase: GetExcludedFeaturedFriendListUseCase, addExcludedFeaturedFriendsUseCase: AddExcludedFeaturedFriendsUseCase, removeExcludedFeaturedFriendsUseCase: RemoveExcludedFeaturedFriendsUseCase, searchFeaturedFriendsForExcludeUseCase: SearchFeaturedFriendsForExcludeUseCase, getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase, getLocalProfileUseCase: GetLocalProfileUseCase): IExcludedFeaturedFriendsPresenter {
        return ExcludedFeaturedFriendsPresenter(getExcludedFeaturedFriendListUseCase, addExcludedFeaturedFriendsUseCase, removeExcludedFeaturedFriendsUseCase, searchFeaturedFriendsForExcludeUseCase, getLocalTakeoffStatusUseCase, getLocalProfileUseCase)
    }

}

/*
 * Provides the club creation presenter, built from the local profile use case and the club
 * creation use case taken from the Dagger graph. The module keeps no state of its own.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.CreateClubUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract.IClubCreatePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubCreatePresenter
import dagger.Module
import dagger.Provides

@Module
class ClubCreateModule {

    /**
     * The method has no scope annotation, so each injection of IClubCreatePresenter gets a newly
     * built presenter, and presenters do not share state through this module.
     */
    @Provides
    fun provideClubCreatePresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            createClubUseCase: CreateClubUseCase
    ): IClubCreatePresenter {
        return ClubCreatePresenter(
                getLocalProfileUseCase,
                createClubUseCase
        )
    }

}

/*
 * Dagger module that binds the club notifications presenter to one specific club, supplied when
 * the module is created.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.UpdateUserClubUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.IClubNotificationsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubNotificationsPresenter
import dagger.Module
import dagger.Provides

@Module
class ClubNotificationsModule(
        private val club: ClubItem
) {

    /**
     * Unscoped provider, so Dagger builds a new presenter for each request, pairing the graph's
     * UpdateUserClubUseCase with the module's club.
     */
    @Provides
    fun provideClubNotificationPresenter(
            updateUserClubUseCase: UpdateUserClubUseCase
    ): IClubNotificationsPresenter {
        return ClubNotificationsPresenter(
                updateUserClubUseCase,
                club
        )
    }

}

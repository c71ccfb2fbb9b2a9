/*
 * Builds the club privacy presenter from an UpdateClubUseCase supplied by the caller and the
 * ClubItem the module was created with.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract.IClubPrivacyPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubPrivacyPresenter

class ClubPrivacyModule(
        private val club: ClubItem
) {

    fun provideClubPrivacyPresenter(
            updateClubUseCase: UpdateClubUseCase
    ): IClubPrivacyPresenter {
        // Each call returns a new presenter, with the club passed last after the use case.
        return ClubPrivacyPresenter(
                updateClubUseCase,
                club
        )
    }

}

/*
 * Supplies the presenter for editing one club field, pairing the club and field type fixed at
 * module creation with the update use case from the graph.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.IClubInfoFieldEditPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubInfoFieldEditPresenter

import dagger.Module
import dagger.Provides

@Module
class ClubInfoFieldEditModule(private val club: Club,
                              private val fieldType: FieldType) {

    @Provides
    fun provideClubInfoFieldEditPresenter(updateClubUseCase: UpdateClubUseCase): IClubInfoFieldEditPresenter {
        // Unscoped, so each request builds a new presenter for the same club and field.
        return ClubInfoFieldEditPresenter(
                updateClubUseCase,
                club,
                fieldType
        )
    }

}

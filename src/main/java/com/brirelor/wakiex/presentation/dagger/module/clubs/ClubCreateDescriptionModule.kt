/*
 * Provides the presenter for the club creation description step, built around the ClubCreateFields
 * object given to the module when it is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract.IClubCreateDescriptionPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubCreateDescriptionPresenter
import dagger.Module
import dagger.Provides

@Module
class ClubCreateDescriptionModule(private val clubCreateFields: ClubCreateFields) {

    /**
     * Each call builds a new presenter, but every presenter gets the same fields object this
     * module holds.
     */
    @Provides
    fun provideClubCreateDescriptionPresenter(): IClubCreateDescriptionPresenter {
        return ClubCreateDescriptionPresenter(clubCreateFields)
    }

}

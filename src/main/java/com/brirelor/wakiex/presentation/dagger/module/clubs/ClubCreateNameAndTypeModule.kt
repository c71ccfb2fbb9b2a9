/*
 * Provides the presenter for the club creation name and type step, built from the ClubCreateFields
 * object passed in when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubCreateNameAndTypePresenter
import dagger.Module
import dagger.Provides

@Module
class ClubCreateNameAndTypeModule(private val clubCreateFields: ClubCreateFields) {

    /**
     * Each call builds a new presenter, yet all of them get the single fields object held by this
     * module, so any change made through it is seen by the others.
     */
    @Provides
    fun provideClubCreateNameAndLanguagePresenter(): IClubCreateNameAndTypePresenter {
        return ClubCreateNameAndTypePresenter(clubCreateFields)
    }

}

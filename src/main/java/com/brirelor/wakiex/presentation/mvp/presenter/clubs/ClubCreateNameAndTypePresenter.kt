/*
 * Presenter for the club name and type step. Text edits and type picks go straight into the
 * injected ClubCreateFields, and the same object is handed to the view on next or back; nothing
 * here checks the name or type.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract.IClubCreateNameAndTypeView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ClubCreateNameAndTypePresenter(private val clubCreateFields: ClubCreateFields) :
        MvpPresenter<IClubCreateNameAndTypeView>(),
        IClubCreateNameAndTypePresenter {
    override fun onDestroy() = Unit

    override fun onViewAttached() {
        // Restores both the stored name and the stored type whenever a view attaches.
        view?.init(clubCreateFields.name, clubCreateFields.clubType)
    }

    override fun inputTextChanged(text: String) {
        clubCreateFields.name = text
    }

    override fun typePicked(clubType: ClubType) {
        clubCreateFields.clubType = clubType
    }

    override fun nextClicked() {
        view?.goNext(clubCreateFields)
    }

    override fun backClicked() {
        view?.goBack(clubCreateFields)
    }
}

/*
 * Presenter for the club description step. It keeps no state of its own: each text change is
 * written into the ClubCreateFields object passed in, and that same object is handed to the view
 * on next or back.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract.IClubCreateDescriptionPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract.IClubCreateDescriptionView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ClubCreateDescriptionPresenter(private val clubCreateFields: ClubCreateFields) :
        MvpPresenter<IClubCreateDescriptionView>(),
        IClubCreateDescriptionPresenter {
    override fun onDestroy() = Unit

    override fun onViewAttached() {
        // Prefills the input from the stored description each time a view attaches.
        view?.init(clubCreateFields.description)
    }

    override fun inputTextChanged(text: String) {
        clubCreateFields.description = text
    }

    override fun nextClicked() {
        view?.goNext(clubCreateFields)
    }

    override fun backClicked() {
        view?.goBack(clubCreateFields)
    }
}

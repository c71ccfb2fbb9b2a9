/*
 * Description step of the club creation flow. The view starts from a description string, and each
 * edit goes to the presenter. Back and next make the presenter hand a ClubCreateFields to the view
 * so the next or previous step gets the collected values.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs.create

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubCreateDescriptionContract {

    interface IClubCreateDescriptionPresenter : IMvpPresenter<IClubCreateDescriptionView> {
        fun inputTextChanged(text: String)
        fun nextClicked()
        fun backClicked()
    }

    interface IClubCreateDescriptionView {
        fun init(description: String)
        fun goBack(fields: ClubCreateFields)
        fun goNext(fields: ClubCreateFields)
    }

}

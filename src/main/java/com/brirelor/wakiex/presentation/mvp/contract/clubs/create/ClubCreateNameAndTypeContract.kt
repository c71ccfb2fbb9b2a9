/*
 * Name-and-type step of the club creation flow. The view starts from a name and a ClubType, and
 * edits and type picks go to the presenter. Back and next hand the collected ClubCreateFields to
 * the view for the neighbouring step.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs.create

import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubCreateNameAndTypeContract {

    interface IClubCreateNameAndTypePresenter : IMvpPresenter<IClubCreateNameAndTypeView> {
        fun inputTextChanged(text: String)
        fun typePicked(type: ClubType)
        fun nextClicked()
        fun backClicked()
    }

    interface IClubCreateNameAndTypeView {
        fun init(name: String, type: ClubType)
        fun goBack(fields: ClubCreateFields)
        fun goNext(fields: ClubCreateFields)
    }

}

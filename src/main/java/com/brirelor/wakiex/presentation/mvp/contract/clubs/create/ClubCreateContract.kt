/*
 * Final step of club creation. The presenter receives the collected ClubCreateFields in create,
 * and the view shows progress and then finishes or opens the new club's info screen by id.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs.create

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubCreateContract {

    interface IClubCreatePresenter : IMvpPresenter<IClubCreateView> {
        fun create(fields: ClubCreateFields)
    }

    interface IClubCreateView {
        fun init(fields: ClubCreateFields)
        fun showProgress(show: Boolean)
        fun finish()
        fun openClubInfoScreen(clubId: String)
    }

}

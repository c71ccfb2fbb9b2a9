/*
 * Contract for a club's privacy setting. The presenter gets the ClubType the user picked and a
 * private-switch call, and the view shows the switch dialogs, whether editing is allowed, and the
 * current type.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubPrivacyContract {

    interface IClubPrivacyPresenter : IMvpPresenter<IClubPrivacyView> {
        fun privacySettingClicked(newClubType: ClubType)
        fun switchToPrivate()
    }

    interface IClubPrivacyView {
        fun showSwitchToPrivateDialog()
        fun showSwitchToPublicDialog()
        fun setCanEdit(canEdit: Boolean)
        fun setClubType(clubType: ClubType)
    }

}

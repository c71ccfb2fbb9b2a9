/*
 * Shows a club's privacy setting and lets only the club owner change it, with a confirmation step
 * first. A click does not change anything by itself. It opens the matching dialog only when the
 * chosen type differs from the type currently shown. Confirming private updates the local type and
 * the view at once, then sends the update, and resets the type to PUBLIC if the update fails.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract.IClubPrivacyPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubPrivacyContract.IClubPrivacyView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ClubPrivacyPresenter(
        private val updateClubUseCase: UpdateClubUseCase,
        private val club: ClubItem
) : MvpPresenter<IClubPrivacyView>(), IClubPrivacyPresenter {

    /**
     * Starts from the club's stored type. Clicks are compared against this value, and it is what
     * the view displays.
     */
    private var clubType: ClubType = club.type

    override fun onViewAttached() {
        // Editing is allowed only when userClub exists and reports owner, so a null userClub
        // counts as not editable.
        view?.setCanEdit(club.userClub?.isOwner() == true)
        showCurrentType()
    }

    override fun privacySettingClicked(type: ClubType) {
        when {
            (type == ClubType.PRIVATE) && (clubType != ClubType.PRIVATE) -> {
                view?.showSwitchToPrivateDialog()
            }
            (type == ClubType.PUBLIC) && (clubType != ClubType.PUBLIC) -> {
                view?.showSwitchToPublicDialog()
            }
        }
    }

    override fun switchToPrivate() {
        clubType = ClubType.PRIVATE
        showCurrentType()

        updateClubUseCase.init(club.id, null, null, clubType)
        updateClubUseCase.executeBy(
            onNext = {
                // do nothing
            },
            onError = {
                // roll back the optimistic change
                clubType = ClubType.PUBLIC
                showCurrentType()
            }
        )
    }

    override fun onDestroy() {
        // do nothing
    }

    private fun showCurrentType() {
        view?.setClubType(clubType)
    }
}

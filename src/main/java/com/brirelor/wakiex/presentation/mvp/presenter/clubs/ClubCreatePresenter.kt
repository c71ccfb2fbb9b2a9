/*
 * Presenter for the final club creation screen. On the first attach it builds default fields from
 * the local profile. create() runs the creation use case one request at a time, and on success
 * opens the new club's info screen and finishes.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.interactor.clubs.CreateClubUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract.IClubCreatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateContract.IClubCreateView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ClubCreatePresenter(private val getLocalProfileUseCase: GetLocalProfileUseCase,
                          private val createClubUseCase: CreateClubUseCase) :
        MvpPresenter<IClubCreateView>(),
        IClubCreatePresenter {
    /**
     * Limits the profile lookup and view init to the first attach.
     */
    private var firstStart = true

    /**
     * True while a creation request is running; it blocks repeat create calls and drives the
     * progress indicator.
     */
    private var updating = false

    override fun onDestroy() = Unit

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            getLocalProfileUseCase.executeBy({ profile ->
                view?.init(ClubCreateFields("", profile!!.languages!![0], "", ClubType.PUBLIC))
            })
        }

        // Reapplies the progress state, so a view attached mid-request still shows it.
        view?.showProgress(updating)
    }

    override fun create(clubCreateFields: ClubCreateFields) {
        if (updating) return

        updating = true

        createClubUseCase.init(clubCreateFields.name, clubCreateFields.description, clubCreateFields.clubType, clubCreateFields.language)
        createClubUseCase.executeBy(
                onNext = { club ->
                    updating = false
                    view?.showProgress(updating)
                    view?.openClubInfoScreen(club.id)
                    view?.finish()
                },
                onError = {
                    updating = false
                    view?.showProgress(updating)
                }
        )
    }
}

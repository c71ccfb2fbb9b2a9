/*
 * Edits a single text field of a club and saves it. On the first attach, the field chosen by
 * fieldType is read from the club into both the original and the edited text. The view then
 * reports edits through inputTextChanged, and save sends only that field to updateClubUseCase. The
 * updating flag blocks repeated saves while a request is pending, and it drives the progress
 * indicator, which is shown again when a view reattaches.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.IClubInfoFieldEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.IClubInfoFieldEditView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ClubInfoFieldEditPresenter(
        private val updateClubUseCase: UpdateClubUseCase,
        private val club: Club,
        private val fieldType: ClubInfoFieldEditContract.FieldType
) : MvpPresenter<IClubInfoFieldEditView>(), IClubInfoFieldEditPresenter {

    /**
     * Holds the field's value as it was before editing. It is assigned only on the first attach,
     * so calling save before any view has attached would fail on the uninitialized inputText.
     */
    private lateinit var currentText: String
    private lateinit var inputText: String

    private var updating: Boolean = false
    /**
     * Tells the first attach, which reads values from the club, apart from later reattaches, which
     * only restore the view state.
     */
    private var firstStart = true


    override fun onDestroy() {

    }

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            when (fieldType) {
                FieldType.CLUB_NAME -> this.currentText = club.title
                FieldType.ABOUT -> this.currentText = club.about
                FieldType.RULES -> this.currentText = club.rules
                FieldType.MEMBERS_NAME -> this.currentText = club.membersName
                FieldType.QUESTION -> this.currentText = club.question
            }

            this.inputText = currentText

        } else {
            // A reattached view gets the progress state again, because a save started under the
            // previous view may still be running.
            showOrHideProgress()
        }

        initView()
    }

    override fun save() {
        // Ignores repeated save taps until the current request ends in either onNext or onError.
        if (updating) return

        setUpdating(true)

        // Passes only the named argument for the edited field, so the other fields stay at the
        // defaults of init.
        when (fieldType) {
            FieldType.CLUB_NAME -> updateClubUseCase.init(club.id, title = inputText)
            FieldType.ABOUT -> updateClubUseCase.init(club.id, about = inputText)
            FieldType.RULES -> updateClubUseCase.init(club.id, rules = inputText)
            FieldType.MEMBERS_NAME -> updateClubUseCase.init(club.id, membersName = inputText)
            FieldType.QUESTION -> updateClubUseCase.init(club.id, question = inputText)
        }

        // Both callbacks clear updating. On error the screen stays open with inputText kept, so
        // the user can save again.
        updateClubUseCase.executeBy(
                onNext = { club ->
                    setUpdating(false)
                    view?.finish(club)
                },
                onError = {
                    setUpdating(false)
                }
        )
    }

    override fun inputTextChanged(text: String) {
        this.inputText = text
    }


    private fun setUpdating(updating: Boolean) {
        this.updating = updating
        showOrHideProgress()
    }

    private fun initView() {
        // Sends both the original and the edited text, so a recreated view can restore unsaved
        // edits.
        view?.init(fieldType, currentText, inputText)
    }

    private fun showOrHideProgress() {
        view?.showProgress(updating)
    }

}

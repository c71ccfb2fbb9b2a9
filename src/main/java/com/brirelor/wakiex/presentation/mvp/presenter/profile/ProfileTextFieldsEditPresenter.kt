/*
 * Edits one text field of the local profile, chosen at construction; ABOUT is the only case
 * handled. The first attach loads the stored value into currentValue and inputText, and the view
 * then reports typing through inputTextChanged. saveClicked sends the trimmed text through the
 * save use case. The updating flag, changed only through setUpdating, blocks repeated saves and
 * keeps the view's progress indicator in step.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract.IProfileTextFieldsEditView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ProfileTextFieldsEditPresenter(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val saveProfileUseCase: SaveProfileUseCase,
        private val field: ProfileTextField
) : MvpPresenter<IProfileTextFieldsEditView>(), IProfileTextFieldsEditPresenter {

    private lateinit var currentValue: String
    private lateinit var inputText: String

    private var updating = false
    /**
     * Every change of the flag is mirrored to the view's progress indicator.
     */
    private fun setUpdating(updating: Boolean) {
        this.updating = updating
        showOrHideProgress()
    }

    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            loadLocalProfile()
        } else {
            // A re-attached view is shown the progress state of any save still running.
            showOrHideProgress()
        }

        initView()
    }

    override fun saveClicked() {
        // Taps are ignored while a save is in flight; the flag is cleared on both success and
        // error.
        if (updating) return
        setUpdating(true)

        when (field) {
            ProfileTextField.ABOUT -> {
                val about = inputText.trim()

                // Only about is filled in, with surrounding whitespace trimmed, e.g. "  hi " is
                // sent as "hi".
                val fields = ProfileBaseFields(
                        about = about
                )
                saveProfileUseCase.init(fields)

                saveProfileUseCase.executeBy(
                        onNext = { _: Void? ->
                            setUpdating(false)
                            view?.finish()
                        },

                        onError = { setUpdating(false) }
                )
            }
        }
    }

    override fun inputTextChanged(text: String) {
        inputText = text
    }

    override fun onDestroy() {}

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy(onNext = { profile ->
            when (field) {
                ProfileTextField.ABOUT -> {
                    // A null profile, or one without about, starts both values as an empty string.
                    currentValue = profile?.about ?: ""
                    inputText = currentValue
                }
            }
        })
    }

    private fun initView() {
        // Passes both the stored value and the text being edited, which differ once the user has
        // typed.
        view?.init(field, currentValue, inputText)
    }

    private fun showOrHideProgress() {
        view?.showProgress(updating)
    }
}
